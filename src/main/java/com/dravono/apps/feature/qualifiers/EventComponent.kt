/*
 * Draws a tappable event row with a divider under it when an event is present, and nothing
 * otherwise. EventState picks the branch. The Show branch passes its EventRef to
 * EventDetailsViewWithIcon. It wires onEventChangePressed both to the whole row and to a trailing
 * change link, so either tap reaches the caller in the same way.
 */
package com.dravono.apps.feature.qualifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.designsystem.LinkText
import com.valsafen.android.internal.designsystem.DravonoTheme
import com.valsafen.android.internal.event.EventDetailsViewWithIcon
import com.valsafen.android.internal.theme.AppTheme
import com.valsafen.android.internal.theme.AppTypography
import com.valsafen.android.internal.theme.PaddingSpacing

@Composable
internal fun EventComponent(
    eventState: EventState,
    onEventChangePressed: () -> Unit,
) {
    when (eventState) {
        // Hide emits no layout at all, so the divider below is skipped as well.
        EventState.Hide -> {}
        is EventState.Show -> {
            // clickable comes before padding in the modifier chain, so the tap area and the black
            // ripple also cover the padded space. The remembered interaction source survives
            // recomposition. End padding is left off the row and is applied to the link instead.
            EventDetailsViewWithIcon(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = rememberRipple(color = Color.Black),
                        onClick = onEventChangePressed
                    )
                    .padding(start = PaddingSpacing.m, top = PaddingSpacing.m, bottom = PaddingSpacing.m),
                eventRef = eventState.event,
                buttonRight = {
                    LinkText(
                        Modifier.padding(end = PaddingSpacing.m),
                        stringResource(R.string.change_btn),
                        AppTypography.actionStyle,
                        onClick = onEventChangePressed
                    )
                }
            )
            // Divider line below the event row
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.divider_height))
                    .background(AppTheme.colors.divider)
            )
        }
    }
}

/**
 * Renders the Show branch inside DravonoTheme with sample event data.
 */
@Composable
@Preview
private fun EventComponentPreview() {
    DravonoTheme {
        EventComponent(
            eventState = EventState.Show(getEventPreviewState()),
            onEventChangePressed = { }
        )
    }
}
