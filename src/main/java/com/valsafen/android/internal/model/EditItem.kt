package com.valsafen.android.internal.model

import com.valsafen.android.internal.util.SuggestionContext

/** One row of an edit form (EditAdapter): a text field, a tag list or a rating. */
sealed class EditItem

data class TextItem(
    val title: String,
    val hint: String?,
    val value: String?,
    val isRequired: Boolean = false,
    val maxLength: Int = 0,
) : EditItem()

data class TagsItem(
    val title: String,
    val hint: String?,
    val tags: List<String>?,
    val isRequired: Boolean = false,
    val suggestionContext: SuggestionContext? = null,
) : EditItem()

data class RatingItem(
    val title: String,
    val rating: Float,
    val stepSize: Float = 1f,
    val numStars: Int = 5,
) : EditItem()
