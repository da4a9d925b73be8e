package com.dravono.apps.android

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import io.refiner.Refiner

/**
 * The Application: the root of the app's Hilt component tree.
 */
@HiltAndroidApp(Application::class)
class DravonoApp : Hilt_DravonoApp() {
    override fun onCreate() {
        super.onCreate()
        Refiner.initialize(this, getString(R.string.refiner_project_id))
    }
}
