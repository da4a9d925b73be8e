/*
 * Holds preview lambdas for FilledButtonMedium, one enabled and one with isEnabled false, each
 * also wrapped in a Surface.
 */
package com.valsafen.android.internal.buttons

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Preview content for [FilledButtonMedium] in its enabled and disabled states.
 */
object ComposableSingletonsFilledButtonMedium {
    val enabledButton: @Composable () -> Unit = {
        FilledButtonMedium(
            onClick = {},
            text = "Filled Medium button enabled",
        )
    }

    /**
     * Surface supplies the theme's background and content colours, so the button renders against a
     * real backdrop.
     */
    val enabledButtonSurface: @Composable () -> Unit = {
        Surface(content = enabledButton)
    }

    /**
     * Apart from the label, only the isEnabled flag differs from the enabled lambda.
     */
    val disabledButton: @Composable () -> Unit = {
        FilledButtonMedium(
            onClick = {},
            text = "Medium button button disabled",
            isEnabled = false,
        )
    }

    val disabledButtonSurface: @Composable () -> Unit = {
        Surface(content = disabledButton)
    }
}
