package com.valsafen.android.internal.customfield

import androidx.compose.ui.text.AnnotatedString

/** A custom field as a profile shows it (displayContent): each kind has its own view. */
sealed class CustomFieldItem {
    abstract val title: String

    data class PlainTextItem(override val title: String, val content: String) : CustomFieldItem() {
        val text: String get() = content
    }

    data class RichTextItem(override val title: String, val tags: List<String>) : CustomFieldItem()

    data class UrlItem(override val title: String, val url: String) : CustomFieldItem()

    data class ImageItem(override val title: String, val image: MediaField?) : CustomFieldItem()

    data class AnnotatedTextItem(override val title: String, val annotatedText: AnnotatedString) : CustomFieldItem()
}
