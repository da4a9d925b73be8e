/*
 * Serializable text tag that is kept under shrinking, holding its label, an optional color-int
 * tint and an app-coloring flag.
 */
package com.dravono.apps.core.ui.adapter.tags

import androidx.annotation.ColorInt
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TextTag(
    val value: String,
    @ColorInt val tint: Int? = null,
    val followAppColoring: Boolean = false
) : Serializable
