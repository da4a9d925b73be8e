package io.refiner.shared

import android.content.SharedPreferences
import io.ktor.client.engine.okhttp.OkHttp
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.engine.HttpClientEngine
import org.koin.dsl.module

/**
 * SharedPreferences is not defined here or in coreModule, so sdkModule must provide it or the
 * settings singleton cannot be built.
 */
val platformModule = module {
    // Singleton settings store backed by the injected SharedPreferences
    single<Settings> { SharedPreferencesSettings(get<SharedPreferences>(SharedPreferences::class, null, null)) }

    // Singleton HTTP client engine
    single<HttpClientEngine> { OkHttp.create() }
}
