/*
 * Draws an underlined, link-styled button, centered in a box with start padding, that passes its
 * meeting id and status to a caller-supplied callback when clicked; a preview shows it with sample
 * data.
 */
package com.valsafen.android.internal.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.valsafen.android.internal.meetingrequest.MeetingStatus
import com.valsafen.android.internal.meetingrequest.MeetingStatuses
import com.valsafen.android.internal.resources.R
import com.valsafen.android.internal.theme.AppColors

@Composable
fun showTimeConflictButton(meetingId: String, status: MeetingStatus, onViewTimeConflictsClicked: (meetingId: String, status: MeetingStatus) -> Unit) {
    // The start padding comes from a dimension resource, so it can differ by device configuration.
    Box(contentAlignment = Alignment.Center, modifier = Modifier.padding(start = dimensionResource(id = R.dimen.time_conflict_button_padding_start))){
        // The click lambda captures meetingId and status, so one shared callback can tell which
        // meeting the click came from.
        UnderlinedButtonCompose(buttonText = stringResource(id = R.string.view_time_conflicts), buttonTextStyle = AppColors.linkTextStyle, onClickListener = {onViewTimeConflictsClicked(meetingId, status)})
    }
}

@Preview(showBackground = true, widthDp = 300, heightDp = 30)
@Composable
private fun showPreview(){
    // The preview passes a no-op callback, so clicks do nothing there.
    showTimeConflictButton("meeting", MeetingStatuses.Sample.status, { _, _ -> })
}
