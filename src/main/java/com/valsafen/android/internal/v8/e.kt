package com.valsafen.android.internal.v8

import androidx.core.os.bundleOf

/** androidx.core's bundleOf under its minified name. */
object e {
    fun b(vararg pairs: Pair<String, Any?>) = bundleOf(*pairs)
}
