package com.valsafen.android.internal.tags

import androidx.annotation.ColorInt

/**
 * Color used for tags.
 */
sealed class TagColor {

    /**
     * Color used when no tint is given.
     */
    object DefaultTagColor : TagColor() {

        /**
         * Any DefaultTagColor instance counts as equal, so comparisons still hold if a second
         * instance exists.
         */
        override fun equals(other: Any?): Boolean = this === other || other is DefaultTagColor

        /**
         * Fixed hash keeps all equal instances in one bucket.
         */
        override fun hashCode(): Int = 1905849516

        override fun toString(): String = "Default"
    }

    /**
     * Tag tint color.
     *
     * @property tint color of the tag
     */
    data class TintTagColor(@ColorInt val tint: Int) : TagColor() {

        /**
         * Shortens the data-class default output to "Tint(...)".
         */
        override fun toString(): String = "Tint(tint=$tint)"
    }
}
