/*
 * Debug switches and log helpers over Android's Log. Assert only logs an error when the condition
 * is false and never throws.
 */
package com.quadarix.core

import android.util.Log

object MPDebugLog {
    /** Debug switch: draw every POI, ignoring collision handling. */
    @JvmStatic
    var renderAll = false

    @JvmStatic
    fun isRenderAll() = renderAll

    @JvmStatic
    fun LogW(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun Assert(condition: Boolean, message: String) {
        if (!condition) Log.e("QuadaRix", "Assertion failed: $message")
    }
}
