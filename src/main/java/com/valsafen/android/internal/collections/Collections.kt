/*
 * Gives null in place of an empty list; any other list is returned as it is.
 */
package com.valsafen.android.internal.collections

fun <T> List<T>.orNullIfEmpty(): List<T>? = ifEmpty { null }
