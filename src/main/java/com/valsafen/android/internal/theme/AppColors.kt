/*
 * Defines the palette as one immutable holder of colour slots, with alias properties and functions
 * that read those slots, and keeps the fixed text styles in the companion. Aliases are getters, so
 * they reflect the slots of whatever palette instance they are read from. Several aliases read the
 * same slot, so changing one slot changes every alias of it. The companion styles do not depend on
 * any palette; only underlinedButtonColor reads the current theme.
 */
package com.valsafen.android.internal.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valsafen.android.internal.typography.FontFamilies

/**
 * The app's palette, built positionally by lightColors and darkColors (AppThemeKt), and, in its
 * companion, the app's text styles, which callers read as AppColors.title, AppColors.caption ...
 * The named roles below the constructor are the names the screens use for these slots.
 */
@Immutable
class AppColors(
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val secondary: Color,
    val onSecondary: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val tertiary: Color,
    val onTertiary: Color,
    val tertiaryContainer: Color,
    val onTertiaryContainer: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val surfaceContainer: Color,
    val onSurfaceContainer: Color,
    val divider: Color,
    val outline: Color,
    val outlineVariant: Color,
    val scrim: Color,
    val disabledContainer: Color,
    val disabledContent: Color,
    val text: Color,
    val textContainer: Color,
    val confirmed: Color,
    val onConfirmed: Color,
    val confirmedBackground: Color,
    val onConfirmedBackground: Color,
    val warning: Color,
    val onWarning: Color,
    val warningBackground: Color,
    val onWarningBackground: Color,
    val error: Color,
    val onError: Color,
    val errorContainer: Color,
    val onErrorContainer: Color,
    val info: Color,
    val onInfo: Color,
    val infoBackground: Color,
    val onInfoBackground: Color,
) {
    /**
     * textPrimary, primaryText and fieldTitle all read text. textSecondary, icon, textColor,
     * dialogText, iconTint, supportingText and contentText all read onSurfaceVariant, so that one
     * slot recolours all seven.
     */
    val textPrimary: Color get() = text
    val primaryText: Color get() = text
    val textSecondary: Color get() = onSurfaceVariant
    val icon: Color get() = onSurfaceVariant
    /**
     * titleColor and dialogTitle both read onSurface.
     */
    val titleColor: Color get() = onSurface
    val textColor: Color get() = onSurfaceVariant
    val dialogTitle: Color get() = onSurface
    val dialogText: Color get() = onSurfaceVariant
    /**
     * accent reads tertiary, the same slot as defaultContent, and loader reads secondary, the same
     * slot as primaryButton.
     */
    val accent: Color get() = tertiary
    val loader: Color get() = secondary
    val onlineIndicator: Color get() = confirmed
    val iconTint: Color get() = onSurfaceVariant
    val textOnPrimary: Color get() = onPrimary
    val textDisabled: Color get() = disabledContent
    val supportingText: Color get() = onSurfaceVariant
    /**
     * Placeholder text reads outlineVariant, a border slot, not one of the text slots.
     */
    val placeholderText: Color get() = outlineVariant
    val itemColor: Color get() = surface
    val fieldTitle: Color get() = text
    val dividerColor: Color get() = divider
    val contentText: Color get() = onSurfaceVariant

    /**
     * The button pairs are container and content. The primary button is secondary with
     * onSecondary, and the secondary button is secondaryContainer with secondary as its content
     * colour.
     */
    fun defaultContent(): Color = tertiary
    /**
     * underlinedButtonColor in the companion reads this slot.
     */
    fun pressedContent(): Color = onSecondaryContainer
    fun primaryButton(): Color = secondary
    fun onPrimaryButton(): Color = onSecondary
    fun secondaryButton(): Color = secondaryContainer
    fun onSecondaryButton(): Color = secondary

    /** The text styles of the app. */
    companion object {
        /**
         * Every style uses FontFamilies.inter(). Sizes step through 12, 14, 16, 18 and 20 sp, and
         * each line height is 4 or 6 sp above its size; for example caption is 12/16 and title is
         * 18/24.
         */
        val title = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.SemiBold, fontSize = 18.sp, lineHeight = 24.sp)
        val compactTitle = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.SemiBold, fontSize = 16.sp, lineHeight = 20.sp)
        /**
         * A bold 16 sp style, separate from the semibold 18 sp title above; headerText refers to
         * it.
         */
        val titleStyle = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.Bold, fontSize = 16.sp, lineHeight = 22.sp)
        val body = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.Normal, fontSize = 14.sp, lineHeight = 20.sp)
        /**
         * Refers to the same object as body, not a modified copy.
         */
        val textStyle = body
        val inputTextStyle = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.Normal, fontSize = 16.sp, lineHeight = 22.sp)
        val caption = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.Normal, fontSize = 12.sp, lineHeight = 16.sp)
        val buttonText = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.SemiBold, fontSize = 14.sp, lineHeight = 20.sp)
        val actionStyle = buttonText
        val linkTextStyle = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        val heading = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.Bold, fontSize = 20.sp, lineHeight = 26.sp)
        val subtitleStyle = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.Medium, fontSize = 14.sp, lineHeight = 20.sp)
        /**
         * These names are the same TextStyle objects as their sources; for example fieldTitleStyle
         * and labelL are both subtitleStyle, 14 sp Medium.
         */
        val headerText = titleStyle
        val fieldTitleStyle = subtitleStyle
        val bodyLarge = inputTextStyle
        val action = buttonText
        val labelL = subtitleStyle
        /**
         * The only style here with no line height set.
         */
        val profileIconText = TextStyle(fontFamily = FontFamilies.inter(), fontWeight = FontWeight.SemiBold, fontSize = 14.sp)

        /**
         * These return the same objects as the properties. textStyle, bodyStyle, bodyTextStyle,
         * contentTextStyle and defaultTextStyle all give body, and actionTextStyle gives
         * buttonText.
         */
        fun buttonTextStyle(): TextStyle = buttonText
        fun textStyle(): TextStyle = textStyle
        fun bodyStyle(): TextStyle = body
        fun bodyTextStyle(): TextStyle = body
        fun contentTextStyle(): TextStyle = body
        fun defaultTextStyle(): TextStyle = body
        fun actionTextStyle(): TextStyle = buttonText

        @Composable
        fun underlinedButtonColor(): Color = AppTheme.colors.pressedContent()
    }
}

/** The app's text styles under their other name. */
typealias AppTypography = AppColors
