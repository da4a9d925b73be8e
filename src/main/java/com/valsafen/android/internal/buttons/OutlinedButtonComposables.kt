/*
 * Builds two outlined medium button variants as composable lambdas with no-op click handlers. Each
 * preview value renders its variant as the content of a Material 3 Surface.
 */
package com.valsafen.android.internal.buttons

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.valsafen.android.internal.resources.R

// Preview content for the medium outlined button variants; each button is shown inside a surface.
object OutlinedButtonComposables {

    /**
     * Passes the preview drawable as the leading icon, so this variant shows an icon before its
     * text.
     */
    val outlinedMediumButtonLambda: @Composable () -> Unit = {
        outlinedButtonMedium(
            onClick = {},
            text = "Outlined medium button",
            leadingIcon = R.drawable.preview_button_icon
        )
    }

    val outlinedMediumButtonPreview: @Composable () -> Unit = {
        Surface(content = outlinedMediumButtonLambda)
    }

    /**
     * Sets no leading icon, so this button shows only its text.
     */
    val outlinedIconButtonLambda: @Composable () -> Unit = {
        outlinedButtonMedium(
            onClick = {},
            text = "Outlined medium button"
        )
    }

    val outlinedIconButtonPreview: @Composable () -> Unit = {
        Surface(content = outlinedIconButtonLambda)
    }

}
