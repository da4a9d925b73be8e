package com.valsafen.android.internal.c5

import androidx.compose.ui.Alignment

/** Compose's Alignment constants under their minified names. */
object c {
    fun C(): Alignment = Alignment.Center
}
