package com.valsafen.android.internal.base

import androidx.appcompat.widget.Toolbar

/** A screen whose toolbar shows the title and subtitle its content sets. */
interface ToolbarTitleHandler {
    fun getToolbar(): Toolbar?

    fun setTitle(title: String)

    fun setSubtitle(subtitle: CharSequence)
}
