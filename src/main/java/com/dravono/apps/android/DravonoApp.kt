package com.dravono.apps.android

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * The Application: the root of the app's Hilt component tree.
 */
@HiltAndroidApp(Application::class)
class DravonoApp : Hilt_DravonoApp()
