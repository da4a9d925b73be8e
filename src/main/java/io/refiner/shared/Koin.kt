/*
 * Builds the library's own Koin application from the caller's SDK module plus the platform and
 * core modules, stores it in LibKoinContext, then configures the library from the host's settings.
 * initShared reads AppInfo to set the API environment and RefinerConfigs to choose the global log
 * severity, then runs the callback. The RefinerApi singleton reads the environment variable only
 * when it is first resolved. injectLogger resolves a logger lazily, tagged with the simple class
 * name of the object passed in.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package io.refiner.shared

import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.koin.mp.KoinPlatformTools
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import io.ktor.client.engine.HttpClientEngine
import io.refiner.shared.api.Environment
import io.refiner.shared.api.RefinerApi
import io.refiner.shared.api.RefinerApiImpl
import io.refiner.shared.model.RefinerConfigs

private const val REFINER = "FeedbackSdk"

/**
 * Stays PROD until initShared overwrites it from AppInfo.
 */
internal var environment = Environment.PROD

private val coreModule = module {
    // Singleton API client, logger tagged with the implementation's simple name
    single<RefinerApi> {
        RefinerApiImpl(
            getWith<Logger>(RefinerApiImpl::class.simpleName),
            get<HttpClientEngine>(HttpClientEngine::class, null, null),
            environment
        )
    }
}

// Resolves T from this scope, passing the given values as definition parameters
inline fun <reified T : Any> Scope.getWith(vararg params: Any?): T =
    get(T::class, null) { parametersOf(*params) }

fun initShared(sdkModule: Module, initialized: () -> Unit): KoinApplication {
    LibKoinContext.koinApp = koinApplication {
        modules(sdkModule, platformModule, coreModule)
    }

    val koin = LibKoinContext.koinApp.koin
    // Neither platformModule nor coreModule defines AppInfo or RefinerConfigs, so sdkModule must
    // supply them or these lookups throw.
    val appInfo = koin.scopeRegistry.rootScope.get<AppInfo>(AppInfo::class, null, null)
    environment = appInfo.environment

    val options = koin.scopeRegistry.rootScope.get<RefinerConfigs>(RefinerConfigs::class, null, null)

    koin.scopeRegistry.rootScope.get<Logger>(Logger::class, null) { parametersOf() }.config
    Logger.setTag("FeedbackSdk")
    // PROD with debugMode logs Info and above, PROD without it only Assert, and any other
    // environment logs Verbose.
    if (environment == Environment.PROD) {
        if (options.debugMode) Severity.Info else Severity.Assert
    } else {
        Severity.Verbose
    }.let { logLevel ->
        Logger.setMinSeverity(logLevel)
    }

    // Runs only after the environment and logging are set.
    initialized()

    return LibKoinContext.koinApp
}

fun KoinComponent.injectLogger(modelClass: Any): Lazy<Logger> {
    return lazy(KoinPlatformTools.defaultLazyMode()) {
        // Scoped components resolve from their own scope; others use the root scope.
        when (this) {
            is KoinScopeComponent -> scope
            else -> getKoin().scopeRegistry.rootScope
        }.get<Logger>(Logger::class, null) { parametersOf(modelClass::class.simpleName ?: "") }
    }
}
