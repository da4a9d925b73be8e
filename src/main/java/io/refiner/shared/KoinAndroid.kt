package io.refiner.shared

import android.content.SharedPreferences
import io.ktor.client.engine.okhttp.OkHttp
import com.valsafen.android.internal.sx.r
import com.valsafen.android.internal.sx.u
import com.valsafen.android.internal.uk0.b
import org.koin.dsl.module

/**
 * SharedPreferences is not defined here or in coreModule, so sdkModule must provide it or the
 * settings singleton cannot be built.
 */
val platformModule = module {
    // Singleton settings store backed by the injected SharedPreferences
    single<r> { u(get<SharedPreferences>(SharedPreferences::class, null, null)) }

    // Singleton HTTP client engine
    single<b> { OkHttp.create() }
}
