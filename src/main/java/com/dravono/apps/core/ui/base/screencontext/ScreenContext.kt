package com.dravono.apps.core.ui.base.screencontext

/** What a screen shows content of: an event (and one of its views) or a community. */
sealed class ScreenContext {
    data class Event(val eventId: String, val eventViewId: String? = null) : ScreenContext()

    data class Community(val communityId: String) : ScreenContext()
}
