/*
 * Renders a participant's status as one icon-and-text row through IconText. The icon, its tint and
 * the string resource all come from the participant's ParticipantStatus, and the participant's
 * name is formatted into that string. The preview takes its values from ParticipantStatusProvider,
 * so one preview is drawn for each status.
 */
package com.valsafen.android.internal.meeting

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsafen.android.internal.components.DrawableProperties
import com.valsafen.android.internal.components.IconText
import com.valsafen.android.internal.components.TextProperties
import com.valsafen.android.internal.meetingrequest.MeetingRequestItem
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

/**
 * Shows a participant's status with the status icon, color and text
 */
@Composable
internal fun showParticipantStatus(status: MeetingRequestItem.Participant, modifier: Modifier = Modifier) {
    val icon = status.status.iconRes
    // colorRes is a resource id, so it is resolved to a Color here, while the icon stays a
    // drawable id for DrawableProperties.
    val color = colorResource(status.status.colorRes)
    val textStyle = AppColors.bodyTextStyle()
    // textRes is resolved as a format string with the name as its argument; if the string has one
    // placeholder, name "User123" is substituted into it.
    val text = stringResource(status.status.textRes, status.name)
    val textColor = AppTheme.colors.primary
    IconText(
        modifier = modifier,
        model = DrawableProperties(icon, color),
        text = TextProperties(text, textStyle, textColor),
    )
}

// region Previews
@Preview(widthDp = 300, heightDp = 30, showBackground = true)
@Composable
internal fun previewParticipantStatus(
    @PreviewParameter(
        ParticipantStatusProvider::class,
    ) participantStatus: MeetingRequestItem.Participant
) {
    showParticipantStatus(participantStatus)
}
// endregion Previews
