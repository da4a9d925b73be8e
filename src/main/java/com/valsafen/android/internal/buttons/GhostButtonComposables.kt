package com.valsafen.android.internal.buttons

import com.valsafen.android.internal.g4.y7
import com.valsafen.android.internal.l4.k
import com.valsafen.android.internal.resources.R

// Preview content for the medium ghost button variants; each button is shown inside a surface.
object GhostButtonComposables {

    /**
     * Clicks do nothing; the empty onClick lets the button render without behaviour.
     */
    val ghostMediumButtonLambda: @k () -> Unit = {
        GhostButtonMedium(
            onClick = {},
            text = "Ghost medium button"
        )
    }

    /**
     * The lambda is read only when this block runs, after the object is initialized.
     */
    val ghostMediumButtonPreview: @k () -> Unit = {
        y7.a(content = ghostMediumButtonLambda)
    }

    val ghostIconButtonLambda: @k () -> Unit = {
        GhostButtonMedium(
            onClick = {},
            text = "Ghost with icon button",
            leadingIcon = R.drawable.preview_button_icon
        )
    }

    val ghostIconButtonPreview: @k () -> Unit = {
        y7.a(content = ghostIconButtonLambda)
    }

    /**
     * Only enabled = false and its text differ from the plain medium button.
     */
    val ghostDisabledButtonLambda: @k () -> Unit = {
        GhostButtonMedium(
            onClick = {},
            text = "Ghost disabled button",
            enabled = false
        )
    }

    val ghostDisabledButtonPreview: @k () -> Unit = {
        y7.a(content = ghostDisabledButtonLambda)
    }

}
