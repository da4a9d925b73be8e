package com.valsafen.android.internal.ui

import android.content.Context
import android.content.res.ColorStateList
import android.widget.RatingBar
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.valsafen.android.internal.theme.Coloring

/** Which tags a tags field edits. */
enum class TagType { USER_TAGS }

/** Paints a rating bar's stars in the app's primary colour. */
fun colorize(ratingBar: RatingBar, coloring: Coloring) {
    ratingBar.progressTintList = ColorStateList.valueOf(coloring.primaryColor())
}

@ColorInt
fun resolveColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)
