/*
 * Builds one Compose preview of TagsView from a mixed list: one default-colored tag per DayOfWeek,
 * then three tinted tags, all converted by toContactItems before display.
 */
package com.valsafen.android.internal.customfieldviews

import androidx.compose.ui.tooling.preview.Preview
import com.dravono.apps.core.ui.adapter.tags.TextTagWithColorMode
import com.valsafen.android.internal.collections.toContactItems
import com.valsafen.android.internal.g4.Surface
import com.valsafen.android.internal.l4.Composable
import com.valsafen.android.internal.tags.TagColor
import java.time.DayOfWeek

@Preview(name = "Tags")
@Composable
private fun tagsPreview() {
    Surface {
        val tagsList =
            buildList {
                // DayOfWeek.entries lists seven days, MONDAY first, and toString gives each
                // constant's name, so this yields seven tags.
                val defaultTags: List<TextTagWithColorMode> =
                    DayOfWeek.entries
                        .map { dayOfWeek ->
                            TextTagWithColorMode(
                                value = dayOfWeek.toString(),
                                tagColorMode = TagColor.DefaultTagColor,
                            )
                        }
                addAll(defaultTags)

                // The hex literal is a Long above Int.MAX_VALUE, so toInt is needed to pass it as
                // an Int.
                add(TextTagWithColorMode(value = "four", tagColorMode = TagColor.TintTagColor(0xffff0000.toInt())))
                add(TextTagWithColorMode(value = "five", tagColorMode = TagColor.TintTagColor(0xff00ff45.toInt())))
                add(TextTagWithColorMode(value = "six", tagColorMode = TagColor.TintTagColor(0xff00ff45.toInt())))
            }
        TagsView(
            tags = tagsList.toContactItems(),
        )
    }
}
