/*
 * Extensions for form views. They inflate from a parent, mark fields as required, colour inputs
 * and rating bars from a Coloring, read colours from the theme, and forward text edits to a
 * lambda.
 */
package com.valsafen.android.internal.util

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView
import com.valsafen.android.internal.theme.Coloring

/** What a tag field suggests from: the tags other users gave themselves. */
enum class SuggestionContext { USER_TAGS }

/**
 * Looks up the inflater on each read from the group's context, so inflated rows take that
 * context's theme.
 */
val ViewGroup.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

val RecyclerView.ViewHolder.itemContext: Context get() = itemView.context

/** Marks a field as required with a trailing asterisk; false takes the mark off again. */
fun TextView.markRequired(required: Boolean = true) {
    // Uses the relative end slot, so the asterisk follows the text in both layout directions.
    // Passing 0 for the other slots also clears any drawables they held.
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (required) com.valsafen.android.internal.ui.R.drawable.ic_required else 0, 0)
}

/**
 * Only text and hint colours change; the background keeps its theme tint.
 */
fun EditText.applyInputColoring(coloring: Coloring) {
    setTextColor(coloring.textColor)
    setHintTextColor(coloring.hintColor)
}

fun RatingBar.applyRatingColoring(coloring: Coloring) {
    progressTintList = ColorStateList.valueOf(coloring.primaryColor)
}

/**
 * The attribute is resolved against this context's theme, following references. data is read as
 * the colour, which fits attributes holding a direct colour value.
 */
fun Context.resolveColor(@AttrRes attr: Int): Int =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }.data

/**
 * action runs on every edit, including setText calls, with the full current text after the change.
 */
fun EditText.onTextChanged(action: (CharSequence) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = action(s)
        override fun afterTextChanged(s: Editable) = Unit
    })
}
