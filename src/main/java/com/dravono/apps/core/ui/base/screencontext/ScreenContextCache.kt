package com.dravono.apps.core.ui.base.screencontext

import javax.inject.Inject
import javax.inject.Singleton

/** The context of the screen the user saw last. */
@Singleton
class ScreenContextCache @Inject constructor() {
    var current: ScreenContext? = null
        private set

    fun update(screenContext: ScreenContext) {
        current = screenContext
    }
}
