package com.valsafen.android.internal.editor

import com.valsafen.android.internal.ui.TagType
import java.io.Serializable

/** Which field the editor focuses when it opens. */
enum class EditFocus { NO_FOCUS, TAGS, TEXT }

/** One field of the editor; the list of them travels to the editor and back in an Intent. */
sealed class EditItem : Serializable {
    abstract val title: String
    abstract val isFocused: Boolean
}

data class RatingItem(
    override val title: String,
    val rating: Float,
    val step: Float,
    override val isFocused: Boolean = false,
) : EditItem()

data class TagsItem(
    override val title: String,
    val hint: String,
    val type: TagType,
    val tags: List<String>?,
    override val isFocused: Boolean = false,
) : EditItem()

data class TextItem(
    override val title: String,
    val placeholder: String,
    val text: String?,
    /** The longest text allowed, in characters; 0 for no limit. */
    val maxLength: Int = 0,
    override val isFocused: Boolean = false,
) : EditItem()
