/*
 * Renders an upcoming-meetings section as one vertical Column: a divider, description text, a
 * book-another-meeting block, one row per meeting, and an optional show-more button. Every click
 * goes to the one UpcomingMeetingListener, so the composable keeps no state and redraws only from
 * the UpcomingMeetingsItem it is given.
 */
package com.valsafen.android.internal.upcomingmeeting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dravono.apps.core.ui.widget.IndicatorColor
import com.valsafen.android.internal.components.UnderlinedButtonCompose
import com.valsafen.android.internal.components.contentInAppThemeForPreview
import com.valsafen.android.internal.coreui.R
import androidx.compose.material3.HorizontalDivider
import com.valsafen.android.internal.indicator.indicatorColorOf
import com.valsafen.android.internal.meetingrequest.CustomMeetingType
import com.valsafen.android.internal.meetingrequest.UpcomingMeetingRequestItem
import com.valsafen.android.internal.meetingrequest.UpcomingMeetingRequestView
import com.valsafen.android.internal.meetingrequest.UpcomingMeetingsItem
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/**
 * The caller's modifier applies only to the outer Column, and the meeting rows get their own
 * modifiers.
 */
@Composable
public fun UpcomingMeetingsView(
    item: UpcomingMeetingsItem,
    listener: UpcomingMeetingListener,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The divider is inset by AppSpacing.medium on both sides, with its thickness from a
        // dimension resource and its color from the theme.
        HorizontalDivider(
            Modifier.padding(horizontal = AppSpacing.medium),
            dimensionResource(R.dimen.divider_thickness),
            AppTheme.colors.divider,
        )
        // Both flags are false, but onBookAnotherMeetingClicked is still wired, and
        // BookAnotherMeetingView below also reaches that action.
        DescriptionText(
            item.description,
            showBookAnotherMeetingButton = false, meetingsLimitReached = false, onClick = listener::onBookAnotherMeetingClicked,
        )
        BookAnotherMeetingView(
            item.bookAnotherMeetingTitle,
            item.bookAnotherMeetingDescription,
            item.bookAnotherMeetingButtonText,
            listener::onBookAnotherMeetingClicked,
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            // Every meeting row forwards its click to onMeetingClicked. An empty list renders an
            // empty column.
            item.meetings.forEach { request ->
                val isInteractable = true

                // The row gets the request id and passes a modifier into its content lambda, which
                // shadows the outer modifier. The indicator color depends on the type: a
                // CustomMeetingType maps its color through indicatorColorOf, and any other type
                // uses IndicatorColor.Default.
                UpcomingMeetingRequestItem(
                    id = request.id,
                    onClick = listener::onMeetingClicked,
                    enabled = isInteractable
                ) { modifier ->
                    UpcomingMeetingRequestView(
                        modifier = modifier,
                        meeting = request,
                        colorValue = if (request.type is CustomMeetingType) indicatorColorOf((request.type as CustomMeetingType).color) else IndicatorColor.Default,
                        listener = listener
                    )
                }
            }
        }

        // The show-more button exists only while hasMore is true, and its click calls
        // onShowMoreClicked with no arguments.
        if (item.hasMore) {
            Box(
                modifier = Modifier.padding(start = AppSpacing.medium, bottom = AppSpacing.large)
            ) {
                UnderlinedButtonCompose(
                    buttonText = stringResource(R.string.show_more),
                    activeColor = AppTheme.colors.primary,
                    onClickListener = { listener.onShowMoreClicked() })
            }
        }
    }
}

@Preview
@Composable
private fun UpcomingMeetingsViewPreview() {
    contentInAppThemeForPreview { }
}
