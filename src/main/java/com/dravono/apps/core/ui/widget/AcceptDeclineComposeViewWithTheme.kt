/*
 * Renders an accept/decline control that shows one of three things picked by an
 * AcceptDeclineState: a row with an accept and a decline button, a circular loader, or nothing.
 * AcceptDeclineComposeViewWithTheme wraps AcceptDeclineComposeView in contentInAppThemeFromManager
 * using the caller's ColoringManager, and AcceptDeclineComposeView chooses the content from the
 * state. The views hold no state of their own, so what is shown changes only when the caller
 * passes a new state. The two click callbacks are handed down unchanged to the buttons.
 */
package com.dravono.apps.core.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.valsafen.android.internal.buttons.FilledButtonMedium
import com.valsafen.android.internal.buttons.GhostButtonMedium
import com.valsafen.android.internal.coloring.ColoringManager
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.components.contentInAppThemeFromManager
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/**
 * Uses coloringManager only to build the theme; modifier goes to AcceptDeclineComposeView and so
 * lands on its inner Box, not on the theme wrapper.
 */
@Composable
fun AcceptDeclineComposeViewWithTheme(
    modifier: Modifier = Modifier,
    state: AcceptDeclineState,
    coloringManager: ColoringManager,
    onAcceptClicked: () -> Unit,
    onDeclineClicked: () -> Unit
) {
    contentInAppThemeFromManager(
        appColoringManager = coloringManager
    ) {
        AcceptDeclineComposeView(
            modifier = modifier,
            state = state,
            onAcceptClicked = onAcceptClicked,
            onDeclineClicked = onDeclineClicked
        )
    }
}

/**
 * Always shows both buttons, with accept as a filled button first and decline as a ghost button
 * after it.
 */
@Composable
fun AcceptDeclineButtonsView(
    onAcceptClicked: () -> Unit,
    onDeclineClicked: () -> Unit
) {
    // Minimum size shared by both buttons
    val modifier = Modifier
        .defaultMinSize(
            ButtonDefaults.MinWidth,
            dimensionResource(
                R.dimen.button_min_height
            )
        )
    // Arrangement.Start packs both buttons at the start edge, so the leftover width of the
    // full-width row sits after the decline button.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Both buttons share one modifier, so each is at least ButtonDefaults.MinWidth wide and
        // button_min_height tall but can grow with its text.
        FilledButtonMedium(
            modifier = modifier,
            onClick = onAcceptClicked,
            text = stringResource(
                R.string.accept
            )
        )
        // This spacer is the only gap between the buttons, since the shared modifier adds no
        // padding.
        Spacer(modifier = Modifier.width(AppSpacing.buttonSpacing))
        GhostButtonMedium(
            modifier = modifier,
            onClick = onDeclineClicked,
            text = stringResource(
                R.string.decline
            )
        )
    }
}

@PreviewLightDark
@Composable
private fun AcceptDeclineButtonsViewPreview() {
    contentInAppThemeForPreview {
        AcceptDeclineButtonsView(
            onAcceptClicked = {},
            onDeclineClicked = {}
        )
    }
}

@Composable
fun AcceptDeclineComposeView(
    modifier: Modifier = Modifier,
    state: AcceptDeclineState,
    onAcceptClicked: () -> Unit,
    onDeclineClicked: () -> Unit
) {
    // The Box fills the width in every state; in HiddenState it has no content, so it keeps the
    // width but takes no content height.
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Covers all three subclasses with no else branch, so adding a subclass to
        // AcceptDeclineState makes this when fail to compile until a branch is added.
        when (state) {
            AcceptDeclineState.ButtonsState -> {
                AcceptDeclineButtonsView(onAcceptClicked = onAcceptClicked, onDeclineClicked = onDeclineClicked)
            }
            // The callbacks are not used here, so nothing is clickable while loading.
            AcceptDeclineState.LoadingState -> {
                CircularProgressIndicator(
                    Modifier.size(
                        dimensionResource(
                            R.dimen.loader_size
                        )
                    ),
                    AppTheme.colors.loader
                )
            }
            AcceptDeclineState.HiddenState -> {/* show nothing */
            }
        }
    }
}

/**
 * Renders without a theme wrapper, unlike the light/dark preview of the buttons above.
 */
@Preview(name = "With buttons", showBackground = true)
@Composable
private fun AcceptDeclineComposeViewPreview() {
    AcceptDeclineComposeView(
        state = AcceptDeclineState.ButtonsState,
        onAcceptClicked = {},
        onDeclineClicked = {}
    )
}

@Preview(name = "with loader", showBackground = true)
@Composable
private fun AcceptDeclineComposeViewPreview2() {
    AcceptDeclineComposeView(
        state = AcceptDeclineState.LoadingState,
        onAcceptClicked = {},
        onDeclineClicked = {}
    )
}
