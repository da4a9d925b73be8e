package com.valsafen.android.internal.row

/** A list row told apart from the others by its key. */
interface RowItem {
    val key: String
}
