/*
 * Renders a medium filled button on a Material 3 Button, using the shared shape and padding
 * values, with colours from ComponentDefaults, and draws its label through MediumButtonComponent.
 * The two previews show it enabled and disabled inside the app theme.
 */
package com.valsafen.android.internal.buttons

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.theme.ComponentDefaults

@Composable
internal fun FilledButtonMedium(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    isEnabled: Boolean = true,
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = isEnabled,
        shape = minHeight,
        colors = ComponentDefaults.Button.filledButtonColors(),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        contentPadding = contentPadding,
    ) {
        // The second argument is null because this variant takes no leading icon, while the ghost
        // variant forwards one here.
        MediumButtonComponent(text, null)
    }
}

@Preview
@Composable
private fun FilledButtonMediumEnabledPreview() = contentInAppThemeForPreview {
    FilledButtonMedium(
        onClick = {},
        text = "Button",
        isEnabled = true,
    )

}

@Preview
@Composable
private fun FilledButtonMediumDisabledPreview() = contentInAppThemeForPreview {
    FilledButtonMedium(
        onClick = {},
        text = "Button",
        isEnabled = false
    )
}
