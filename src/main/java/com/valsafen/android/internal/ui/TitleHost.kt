package com.valsafen.android.internal.ui

/** A screen whose title its content sets. */
interface TitleHost {
    fun setTitle(title: String)
}
