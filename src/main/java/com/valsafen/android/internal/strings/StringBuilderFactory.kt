/*
 * Returns a new StringBuilder holding the start text, callable statically from Java.
 */
package com.valsafen.android.internal.strings

object StringBuilderFactory {
    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder(start)
}
