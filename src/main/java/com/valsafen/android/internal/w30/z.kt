package com.valsafen.android.internal.w30

import androidx.appcompat.widget.Toolbar

/** What a web view page asks of the screen hosting it. */
interface z {
    val toolbar: Toolbar

    fun onSessionRevoked(isSessionRevoked: Boolean)

    fun setSubtitle(subTitle: CharSequence)

    fun updateTitle(title: String)
}
