/*
 * Draws a clickable row with an optional start icon, underlined text and an optional end icon, all
 * tinted with one content color. The row's clickable modifier and the color choice share a single
 * remembered interaction source, so pressing the row recolors text and icons together. Two
 * previews render the button, one inside the app theme wrapper in light and dark, one without it.
 */
package com.valsafen.android.internal.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

@Composable
private fun IconRes(
    @DrawableRes drawableRes: Int?, buttonContentColor: Color, modifier: Modifier = Modifier
) {
    // A null resource draws nothing, so the padding passed for that icon is dropped too.
    if (drawableRes == null) return

    // The tint replaces the drawable's own colors, so icons always match the text color.
    Image(
        painterResource(drawableRes),
        null, modifier, colorFilter = ColorFilter.tint(buttonContentColor)
    )
}

@Composable
fun UnderlinedButtonCompose(
    modifier: Modifier = Modifier,
    buttonText: String?,
    buttonTextStyle: TextStyle = AppColors.buttonTextStyle(),
    activeColor: Color = Color.Unspecified,
    @DrawableRes startDrawableRes: Int? = null,
    @DrawableRes endDrawableRes: Int? = null,
    onClickListener: () -> Unit,
) {
    // Kept across recompositions so the clickable and the pressed-state reader observe the same
    // interactions.
    val interactionSource = remember { MutableInteractionSource() }
    // Reading the state value here makes the composable recompose whenever the press starts or
    // ends.
    val isPressed = interactionSource.collectIsPressedAsState().value
    val buttonContentColor = if (isPressed) {
        // Color.Unspecified means no custom press color was given, so the theme's pressed color is
        // used.
        if (activeColor != Color.Unspecified) activeColor else AppTheme.colors.pressedContent()
    } else {
        AppTheme.colors.defaultContent()
    }
    // With no indication there is no ripple, so the color change is the only press feedback.
    Row(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClickListener() }
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconRes(startDrawableRes, buttonContentColor, Modifier.padding(end = AppSpacing.iconSpacing()))
        // Null text becomes an empty string, so the row still shows and stays clickable.
        Text(
            text = buttonText ?: "",
            color = buttonContentColor,
            textDecoration = TextDecoration.Underline, style = buttonTextStyle
        )
        IconRes(endDrawableRes, buttonContentColor, Modifier.padding(start = AppSpacing.iconSpacing()))
    }
}


@PreviewLightDark
@Composable
private fun UnderlinedButtonComposePreview() {
    contentInAppThemeForPreview {
        UnderlinedButtonCompose(
            buttonText = "Next",
            buttonTextStyle = AppColors.buttonTextStyle(),
            onClickListener = { })
    }
}

@Preview(showBackground = true)
@Composable
private fun UnderlinedButtonComposeWithoutIconsPreview() {
    // Rendered without the theme wrapper, unlike the preview above.
    UnderlinedButtonCompose(
        buttonText = "Next",
        buttonTextStyle = AppColors.buttonTextStyle(),
        onClickListener = { })
}
