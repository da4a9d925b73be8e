/*
 * Lays out a collection of tags in rows that wrap, with one TagView per item. The theme's
 * horizontal spacing is used both between tags and between rows. Each item's color mode decides
 * how it is drawn: a tint gives text in that color on a faint wash of the same color, while the
 * default mode leaves both colors to TagView's theme fallback. A mode that is neither of these
 * draws nothing. The preview passes six tags that mix the two modes.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravono.apps.core.ui.adapter.tags.TextTagWithColorMode
import com.valsafen.android.internal.collections.ContactItems
import com.valsafen.android.internal.collections.toContactItems
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.tags.TagColor
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TagsView(
    tags: ContactItems<TextTagWithColorMode>,
    modifier: Modifier = Modifier
) {
    // With maxItemsInEachRow set to Int.MAX_VALUE, a row is never capped by item count, so it
    // wraps only when the available width runs out.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.horizontal),
        maxItemsInEachRow = Int.MAX_VALUE,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.horizontal),
    ) {
        // Binding tagColorMode in the when subject lets the TintTagColor branch smart-cast it and
        // read tintColor.
        tags.forEach { mode ->
            when (val tagColorMode = mode.tagColorMode) {
                is TagColor.TintTagColor -> {
                    // tintColor is an ARGB Int. The background is that color at alpha 0.1 laid
                    // over the theme background, which gives an opaque result. For example, red
                    // over white gives RGB (1, 0.9, 0.9), a pale pink.
                    TagView(
                        text = mode.value,
                        textColor = Color(tagColorMode.tintColor),
                        backgroundColor = Color(tagColorMode.tintColor).copy(alpha = 0.1f)
                            .compositeOver(AppTheme.colors.background),
                        modifier = Modifier.defaultMinSize(minHeight = 25.dp),
                    )
                }

                // DefaultTagColor is matched without "is", so it is a single value. Passing no
                // colors leaves them Unspecified, so TagView picks the theme colors. Both branches
                // set a minimum height of 25dp so the tags stay the same height.
                TagColor.DefaultTagColor -> {
                    TagView(
                        text = mode.value,
                        modifier = Modifier.defaultMinSize(minHeight = 25.dp),
                    )
                }

                else -> {}
            }
        }
    }
}

@Preview
@Composable
fun TagsViewPreview() {
    contentInAppThemeForPreview {
        // The trailing spaces make each label wider. toContactItems turns the list into the
        // ContactItems type that TagsView takes.
        TagsView(
            tags = mutableListOf(
                TextTagWithColorMode("Tag 1        ", TagColor.TintTagColor(Color.Red.toArgb())),
                TextTagWithColorMode("Tag 2        ", TagColor.DefaultTagColor),
                TextTagWithColorMode("Tag 3        ", TagColor.TintTagColor(Color.Red.toArgb())),
                TextTagWithColorMode("Tag 4        ", TagColor.DefaultTagColor),
                TextTagWithColorMode("Tag 5        ", TagColor.DefaultTagColor),
                TextTagWithColorMode("Tag 6        ", TagColor.TintTagColor(Color.Red.toArgb())),
            ).toContactItems(),
        )
    }
}
