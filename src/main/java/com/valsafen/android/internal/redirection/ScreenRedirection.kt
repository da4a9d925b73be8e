package com.valsafen.android.internal.redirection

/** Where a deep link asks the app to go. */
sealed class ScreenRedirection {
    data class View(val viewId: String) : ScreenRedirection()
}
