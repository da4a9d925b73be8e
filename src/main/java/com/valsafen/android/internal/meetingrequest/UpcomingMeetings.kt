package com.valsafen.android.internal.meetingrequest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravono.apps.core.ui.widget.IndicatorColor
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme

/** What a meeting row does: book another meeting, open a meeting, show more of them. */
interface MeetingActionListener {
    fun onBookAnotherMeetingClicked()
    fun onMeetingClicked(meetingId: String)
    fun onShowMoreClicked()
}

/** A meeting type of the event's own, with its indicator colour (hex). */
data class CustomMeetingType(val color: String)

/** One meeting of the upcoming-meetings section; type is a CustomMeetingType or another kind. */
data class UpcomingMeeting(val id: String, val title: String, val time: String, val type: Any?)

/** The profile's upcoming-meetings section: a description, the book-another-meeting block, the meetings. */
data class UpcomingMeetingsItem(
    val description: String,
    val bookAnotherMeetingTitle: String,
    val bookAnotherMeetingDescription: String,
    val bookAnotherMeetingButtonText: String,
    val meetings: List<UpcomingMeeting>,
    val hasMore: Boolean,
)

typealias UpcomingMeetingListSectionItem = UpcomingMeetingsItem

/** A clickable meeting row: content gets the row's modifier. */
@Composable
fun UpcomingMeetingRequestItem(id: String, onClick: (String) -> Unit, enabled: Boolean, content: @Composable (Modifier) -> Unit) =
    content(Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick(id) }.padding(horizontal = AppSpacing.medium, vertical = AppSpacing.small))

/** A meeting row: the type's colour bar, the title and the time. */
@Composable
fun UpcomingMeetingRequestView(modifier: Modifier, meeting: UpcomingMeeting, colorValue: IndicatorColor, listener: MeetingActionListener) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.width(4.dp).height(40.dp).background(colorValue.color))
        Spacer(Modifier.width(AppSpacing.small))
        androidx.compose.foundation.layout.Column {
            Text(meeting.title, style = AppColors.body, color = AppTheme.colors.primaryText)
            Text(meeting.time, style = AppColors.caption, color = AppTheme.colors.primaryText)
        }
    }
}
