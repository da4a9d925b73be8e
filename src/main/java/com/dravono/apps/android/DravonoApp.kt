package com.dravono.apps.android

import android.app.Application
import com.valsafen.android.internal.settings2.AppSettings
import dagger.hilt.android.HiltAndroidApp
import io.refiner.Refiner
import javax.inject.Inject

/**
 * The Application: the root of the app's Hilt component tree.
 */
@HiltAndroidApp(Application::class)
class DravonoApp : Hilt_DravonoApp() {
    @Inject
    lateinit var appSettings: AppSettings

    override fun onCreate() {
        super.onCreate()
        appSettings.applyTheme()
        Refiner.initialize(this, getString(R.string.refiner_project_id))
    }
}
