package com.valsafen.android.internal.yz

/** Small value helpers. */
object b0 {
    /** The list, or null when it is empty. */
    fun <T> l(list: List<T>): List<T>? = list.ifEmpty { null }

    /** The trimmed text, or null when nothing is left. */
    fun j(text: String?): String? = text?.trim()?.ifEmpty { null }
}
