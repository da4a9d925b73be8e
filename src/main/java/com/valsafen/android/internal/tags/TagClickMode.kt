package com.valsafen.android.internal.tags

import com.dravono.apps.core.ui.adapter.tags.TextTag

/**
 * How the click of the a tag item should be handled.
 */
sealed class TagClickMode {

    /**
     * The tag is clickable.
     * The click listener will be called when the user clicks on the tag.
     *
     * @property onTagClickListener listener called when the user clicks on the tag
     */
    data class ClickableTagMode(val onTagClickListener: (TextTag) -> Unit) : TagClickMode() {

        /**
         * Equality compares the listener by reference, so two modes built from different lambdas
         * are unequal.
         */
        override fun toString(): String = "Clickable(onTagClickListener=$onTagClickListener)"
    }

    /**
     * The tag is not clickable.
     */
    object NotClickableTagMode : TagClickMode() {

        /**
         * Any NotClickableTagMode instance counts as equal.
         */
        override fun equals(other: Any?): Boolean = this === other || other is NotClickableTagMode

        /**
         * Fixed hash matches that type-based equality.
         */
        override fun hashCode(): Int = 1081915668

        override fun toString(): String = "NotClickable"
    }
}
