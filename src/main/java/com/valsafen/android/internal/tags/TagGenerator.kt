package com.valsafen.android.internal.tags

import com.dravono.apps.android.coreapi.fragment.Category
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.adapter.tags.TextTagWithColorMode
import com.valsafen.android.internal.category.CategoryItem
import com.valsafen.android.internal.coloring.ColoringManager
import com.valsafen.android.internal.extensions.toAppColor
import com.valsafen.android.internal.extensions.toColorIntOrNull
import javax.inject.Inject

/**
 * Utils to create tag models.
 *
 * @property coloringManager coloring manager
 */
class TagGenerator @Inject constructor(
    private val coloringManager: ColoringManager
) {

    /**
     * Convert a list of [Category] into a [TextTag] list considering app coloring.
     *
     * @return a list of tag
     */
    fun createTags(categories: List<Category>): List<TextTag> {
        // Read once per call, so every tag in one list uses the same main color.
        val mainColor = coloringManager.currentColoring().mainColor()
        return categories.map {
            // A category without a color gives a null tint.
            TextTag(it.name, it.color?.toAppColor(mainColor))
        }
    }

    /**
     * Convert a list of [CategoryItem] into a [TextTag] list considering app coloring.
     *
     * @return a list of tag
     */
    fun createTextTags(categories: List<CategoryItem>): List<TextTag> {
        // The coloring is read again for each category that has a color; categories without one
        // skip the lookup.
        return categories.map { TextTag(it.name, it.color?.toAppColor(coloringManager.currentColoring().mainColor())) }
    }

    /**
     * Convert a list of [CategoryItem] into a [TextTagWithColorMode] list.
     *
     * @return a list of tag
     */
    fun createTagsWithColorMode(categories: List<CategoryItem>): List<TextTagWithColorMode> =
        categories.map {
            // A missing color, or one toColorIntOrNull turns into null, falls back to
            // DefaultTagColor, so the tag color is never null.
            TextTagWithColorMode(
                it.name,
                it.color?.toColorIntOrNull()?.let { color -> TagColor.TintTagColor(color) } ?: TagColor.DefaultTagColor,
            )
        }
}
