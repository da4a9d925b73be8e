package com.valsafen.android.internal.buttons

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable as k
import com.valsafen.android.internal.resources.R

// Preview content for the medium outlined button variants; each button is shown inside a surface.
object OutlinedButtonComposables {

    /**
     * This variant passes iconId; outlinedIconButtonLambda below passes none.
     */
    val outlinedMediumButtonLambda: @k () -> Unit = {
        outlinedButtonMedium(
            onClick = {},
            text = "Outlined medium button",
            leadingIcon = R.drawable.preview_button_icon
        )
    }

    /**
     * The lambda is read when this preview runs, so declaration order does not matter.
     */
    val outlinedMediumButtonPreview: @k () -> Unit = {
        Surface(content = outlinedMediumButtonLambda)
    }

    val outlinedIconButtonLambda: @k () -> Unit = {
        outlinedButtonMedium(
            onClick = {},
            text = "Outlined medium button"
        )
    }

    val outlinedIconButtonPreview: @k () -> Unit = {
        Surface(content = outlinedIconButtonLambda)
    }

}
