package io.refiner.shared

import com.valsafen.android.internal.b11.d
import com.valsafen.android.internal.c11.a
import com.valsafen.android.internal.e11.c
import com.valsafen.android.internal.o01.b
import com.valsafen.android.internal.s01.e
import com.valsafen.android.internal.v01.f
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

private val coreModule = c {
    // Singleton API client, logger tagged with the implementation's simple name
    val refinerApiFactory = f(
        com.valsafen.android.internal.s01.a<RefinerApi>(
            d.a(),
            RefinerApi::class,
            null,
            {
                RefinerApiImpl(
                    getWith<k>(RefinerApiImpl::class.simpleName),
                    o<com.valsafen.android.internal.uk0.b>(com.valsafen.android.internal.uk0.b::class, null, null),
                    environment
                )
            },
            e.Singleton,
            emptyList()
        )
    )
    q(refinerApiFactory)
    if (m()) {
        v(refinerApiFactory)
    }
    com.valsafen.android.internal.s01.f(this, refinerApiFactory)
}

// Resolves T from this scope, passing the given values as definition parameters
inline fun <reified T : Any> a.getWith(vararg params: Any?): T =
    o(T::class, null) { com.valsafen.android.internal.z01.b(*params) }

/**
 * Each call replaces LibKoinContext.koinApp, and components then resolve from the new container.
 */
fun initShared(sdkModule: com.valsafen.android.internal.x01.c, initialized: () -> Unit): b {
    LibKoinContext.koinApp = com.valsafen.android.internal.e11.a {
        i(sdkModule, platformModule, coreModule)
    }

    val koin = LibKoinContext.koinApp.d()
    // AppInfo and RefinerConfigs come only from sdkModule, which must bind both.
    val appInfo = koin.K().h().o<AppInfo>(AppInfo::class, null, null)
    environment = appInfo.environment

    val options = koin.K().h().o<RefinerConfigs>(RefinerConfigs::class, null, null)

    koin.K().h().o<k>(k::class, null) { com.valsafen.android.internal.z01.b() }.a()
    k.p0("FeedbackSdk")
    // PROD logs at Info with debugMode and at Assert without it. Every other environment logs at
    // Verbose.
    if (environment == Environment.PROD) {
        if (options.debugMode) u.Info else u.Assert
    } else {
        u.Verbose
    }.let { logLevel ->
        k.o0(logLevel)
    }

    initialized()

    return LibKoinContext.koinApp
}

/**
 * The logger is resolved on first use. A scoped component uses its own scope and others use the
 * root scope. An anonymous class gives an empty tag.
 */
fun com.valsafen.android.internal.q01.a.injectLogger(modelClass: Any): Lazy<k> {
    return lazy(com.valsafen.android.internal.h11.c.b()) {
        when (this) {
            is com.valsafen.android.internal.q01.c -> scope
            else -> getKoin().K().h()
        }.o<k>(k::class, null) { com.valsafen.android.internal.z01.b(modelClass::class.simpleName ?: "") }
    }
}
