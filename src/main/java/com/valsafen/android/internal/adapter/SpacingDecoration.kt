package com.valsafen.android.internal.adapter

import android.content.Context

/** The list spacing under the name the profile screen uses: [spacing] between the rows, [bottom] the vertical gap. */
@Suppress("FunctionName")
fun SpacingDecoration(context: Context, spacing: Float, bottom: Float) = SpacingItemDecoration(context, spacing, bottom)
