/*
 * Checks that TagGenerator reads each CategoryItem's colour string, using it as a tint when it
 * parses and falling back when it is null or unreadable. Both createTagsWithColorMode and
 * createTextTags are covered.
 */
package com.valsafen.android.internal.tags

import android.graphics.Color
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.valsafen.android.internal.category.CategoryItem
import com.valsafen.android.internal.coloring.AppColoring
import com.valsafen.android.internal.coloring.AppColoringManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TagGeneratorTest {
    private val generator = TagGenerator(AppColoringManager())

    @Test
    fun aMissingOrUnreadableColourFallsBack() {
        val items = listOf(CategoryItem("a", "#FF0000"), CategoryItem("b", null), CategoryItem("c", "not a colour"))

        assertEquals(
            listOf(TagColor.TintTagColor(Color.RED), TagColor.DefaultTagColor, TagColor.DefaultTagColor),
            generator.createTagsWithColorMode(items).map { it.tagColorMode },
        )
        // The two methods fall back differently: createTextTags gives no tint for a missing colour
        // but the app coloring's main colour for an unreadable one.
        assertEquals(
            listOf(Color.RED, null, AppColoring.DEFAULT.mainColor()),
            generator.createTextTags(items).map { it.tint },
        )
    }
}
