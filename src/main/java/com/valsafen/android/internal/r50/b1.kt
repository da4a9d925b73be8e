package com.valsafen.android.internal.r50

import android.content.Context
import android.util.TypedValue

/** Resource helpers. */
object b1 {
    /** The colour the context's theme gives [attr]; 0 (transparent) when the theme has none. */
    fun J(context: Context, attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
    }
}
