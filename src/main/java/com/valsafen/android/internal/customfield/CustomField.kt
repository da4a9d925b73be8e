package com.valsafen.android.internal.customfield

import java.io.Serializable

/** A custom profile field of an event: its id, title, whether the user may change it and whether the user has. */
sealed class CustomField : Serializable {
    abstract val id: String
    abstract val title: String
    abstract val isEditable: Boolean
    abstract val isModified: Boolean
    open val isVisible: Boolean get() = true

    data class Text(
        override val title: String,
        val content: String?,
        override val id: String = title,
        override val isEditable: Boolean = true,
        override val isModified: Boolean = false,
    ) : CustomField() {
        val text: String? get() = content
    }

    data class Tags(
        override val title: String,
        val values: List<String>,
        override val id: String = title,
        override val isEditable: Boolean = true,
        override val isModified: Boolean = false,
    ) : CustomField()
}

/** A group of custom fields, as the profile shows them in one section. */
data class CustomFieldGroup(val id: String, val title: String) : Serializable
