package com.valsafen.android.internal.coloring

import androidx.annotation.ColorInt

/**
 * The colours the app is painted in (ARGB ints): the event's brand colours and the text colours
 * drawn on them. Screens read them as functions (primaryColor()) or as properties (textColor).
 */
open class AppColoring(
    @ColorInt val primaryColor: Int,
    @ColorInt val secondaryColor: Int,
    @ColorInt val tertiaryColor: Int,
    @ColorInt val textColor: Int,
    @ColorInt val hintColor: Int,
) {
    fun primaryColor(): Int = primaryColor
    fun secondaryColor(): Int = secondaryColor
    fun tertiaryColor(): Int = tertiaryColor
    fun textColor(): Int = textColor

    /** The colour of secondary text (dates, subtitles): the hint colour. */
    fun secondaryTextColor(): Int = hintColor
    fun getSecondaryTextColor(): Int = hintColor

    /** The colour that tags and other accents follow. */
    fun mainColor(): Int = primaryColor

    companion object {
        /** The app's own colours, used while no event colours them. */
        val DEFAULT = AppColoring(
            primaryColor = 0xFF262F3D.toInt(),
            secondaryColor = 0xFF00CC88.toInt(),
            tertiaryColor = 0xFF262F3D.toInt(),
            textColor = 0xFF262F3D.toInt(),
            hintColor = 0xFF909090.toInt(),
        )
    }
}

/** The same colours under the name the view holders use. */
typealias Coloring = AppColoring
