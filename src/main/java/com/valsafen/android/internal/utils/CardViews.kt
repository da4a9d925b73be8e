package com.valsafen.android.internal.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.theme.Coloring
import com.valsafen.android.internal.ui.colorize

// View helpers of the profile's card holders.

fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

val RecyclerView.ViewHolder.context: Context get() = itemView.context

fun RecyclerView.ViewHolder.context(): Context = itemView.context

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

/** Shows the text, or hides the view when there is none. */
fun TextView.setOptionalText(value: String?) {
    text = value
    isVisible = !value.isNullOrEmpty()
}

/** Shows the string resource, or hides the view when there is none. */
fun TextView.setOptionalTextRes(@StringRes value: Int?) {
    if (value != null) setText(value) else text = null
    isVisible = value != null
}

fun RatingBar.applyStandardColoring(coloring: Coloring) = colorize(this, coloring)

/** A button in the primary colour with the text colour on it. */
fun TextView.applyColoring(coloring: Coloring) {
    backgroundTintList = coloring.primaryColor().toColorStateList()
}

/**
 * The string with its `%s` replaced by [replacement] drawn as the drawable the theme attribute
 * [icon] names, tinted; without that drawable the replacement text stays.
 */
fun String.formatWithSpan(context: Context, @AttrRes icon: Int, @ColorInt tint: Int, replacement: String): CharSequence {
    val start = indexOf("%s").takeIf { it >= 0 } ?: return this
    val text = SpannableString(replaceFirst("%s", replacement))
    val value = TypedValue()
    if (context.theme.resolveAttribute(icon, value, true) && value.resourceId != 0) {
        ContextCompat.getDrawable(context, value.resourceId)?.mutate()?.let { drawable ->
            drawable.setTint(tint)
            drawable.setTintMode(PorterDuff.Mode.SRC_IN)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            text.setSpan(ImageSpan(drawable), start, start + replacement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return text
}
