@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package io.refiner.shared

import org.koin.core.parameter.parametersOf
import com.valsafen.android.internal.c11.a
import org.koin.dsl.module
import com.valsafen.android.internal.o01.b
import org.koin.dsl.koinApplication
import org.koin.mp.KoinPlatformTools
import com.valsafen.android.internal.xe.k
import com.valsafen.android.internal.xe.u
import io.refiner.shared.api.Environment
import io.refiner.shared.api.RefinerApi
import io.refiner.shared.api.RefinerApiImpl
import io.refiner.shared.model.RefinerConfigs

private const val REFINER = "FeedbackSdk"

/**
 * Stays PROD until initShared copies AppInfo.environment. The RefinerApi factory reads it when it
 * runs, so it must be set before the first resolution.
 */
internal var environment = Environment.PROD

private val coreModule = module {
    // Singleton API client, logger tagged with the implementation's simple name
    single<RefinerApi> {
        RefinerApiImpl(
            getWith<k>(RefinerApiImpl::class.simpleName),
            get<com.valsafen.android.internal.uk0.b>(com.valsafen.android.internal.uk0.b::class, null, null),
            environment
        )
    }
}

// Resolves T from this scope, passing the given values as definition parameters
inline fun <reified T : Any> a.getWith(vararg params: Any?): T =
    get(T::class, null) { parametersOf(*params) }

/**
 * Each call replaces LibKoinContext.koinApp, and components then resolve from the new container.
 */
fun initShared(sdkModule: com.valsafen.android.internal.x01.c, initialized: () -> Unit): b {
    LibKoinContext.koinApp = koinApplication {
        modules(sdkModule, platformModule, coreModule)
    }

    val koin = LibKoinContext.koinApp.koin
    // AppInfo and RefinerConfigs come only from sdkModule, which must bind both.
    val appInfo = koin.scopeRegistry.rootScope.get<AppInfo>(AppInfo::class, null, null)
    environment = appInfo.environment

    val options = koin.scopeRegistry.rootScope.get<RefinerConfigs>(RefinerConfigs::class, null, null)

    koin.scopeRegistry.rootScope.get<k>(k::class, null) { parametersOf() }.config
    k.setTag("FeedbackSdk")
    // PROD logs at Info with debugMode and at Assert without it. Every other environment logs at
    // Verbose.
    if (environment == Environment.PROD) {
        if (options.debugMode) u.Info else u.Assert
    } else {
        u.Verbose
    }.let { logLevel ->
        k.setMinSeverity(logLevel)
    }

    initialized()

    return LibKoinContext.koinApp
}

/**
 * The logger is resolved on first use. A scoped component uses its own scope and others use the
 * root scope. An anonymous class gives an empty tag.
 */
fun com.valsafen.android.internal.q01.a.injectLogger(modelClass: Any): Lazy<k> {
    return lazy(KoinPlatformTools.defaultLazyMode()) {
        when (this) {
            is com.valsafen.android.internal.q01.c -> scope
            else -> getKoin().scopeRegistry.rootScope
        }.get<k>(k::class, null) { parametersOf(modelClass::class.simpleName ?: "") }
    }
}
