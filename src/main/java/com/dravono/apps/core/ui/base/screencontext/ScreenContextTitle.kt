package com.dravono.apps.core.ui.base.screencontext

/** The name of what a screen shows content of, for the top bar's subtitle. */
sealed class ScreenContextTitle {
    data class Community(val title: String) : ScreenContextTitle()

    data class Event(val title: String) : ScreenContextTitle()
}
