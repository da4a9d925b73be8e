package com.valsafen.android.internal.header

/** A list item that heads a section. */
interface HeaderItem {
    fun displayTitle(): String
}
