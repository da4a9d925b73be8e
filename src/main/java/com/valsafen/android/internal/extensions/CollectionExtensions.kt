package com.valsafen.android.internal.extensions

/** Null in place of an empty list. */
fun <T> List<T>.nullIfEmpty(): List<T>? = ifEmpty { null }

/** Null in place of a null, empty or blank text. */
fun String?.nullIfBlank(): String? = takeUnless { it.isNullOrBlank() }
