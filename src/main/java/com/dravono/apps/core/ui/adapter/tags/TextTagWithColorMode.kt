/*
 * Kept pairing of a tag's text with a TagColor mode.
 */
package com.dravono.apps.core.ui.adapter.tags

import androidx.annotation.Keep
import com.valsafen.android.internal.tags.TagColor

@Keep
data class TextTagWithColorMode(
    val value: String,
    val tagColorMode: TagColor
)
