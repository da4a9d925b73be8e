package com.valsafen.android.internal.components

import com.valsafen.android.internal.j5.c2

/**
 * Holds an icon id with its color; data-class equality compares both fields.
 */
data class DrawableProperties(
    @com.valsafen.android.internal.o.v val icon: Int,
    val color: c2
)
