package com.valsafen.android.internal.r50

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The colour resource [id] in this context's theme. */
fun Context.J(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)
