/*
 * Builds the upcoming meeting rows inside a lazy list. Each meeting, keyed by its id, shows its
 * time span in the device's zone, its place, its participants and, when it conflicts, a
 * time-conflict button.
 */
package com.dravono.apps.feature.meetings.upcomingmeetings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsafen.android.internal.components.showTimeConflictButton
import com.valsafen.android.internal.meeting.showMeetingLocation
import com.valsafen.android.internal.meeting.showParticipantStatus
import com.valsafen.android.internal.meetingrequest.MeetingRequestItem
import com.valsafen.android.internal.meetingrequest.k
import com.valsafen.android.internal.model.MeetingLocation
import com.valsafen.android.internal.model.ParticipantStatus
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppSpacing
import com.valsafen.android.internal.theme.AppTheme
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The start shows weekday, day, short month and 24-hour time; END_FORMAT gives only hours and
 * minutes, since the end follows the start.
 */
private val TIME_FORMAT = DateTimeFormatter.ofPattern("EEE d MMM, HH:mm")
private val END_FORMAT = DateTimeFormatter.ofPattern("HH:mm")

/** The upcoming meetings, one row each; a participant whose event person is known opens on click. */
fun LazyListScope.UpcomingMeetingsList(items: List<k>, listener: UpcomingMeetingsListener) {
    // Keys must be unique within the list; two items with one meetingId make the lazy list throw.
    items(items, key = { it.meetingId }) { item -> UpcomingMeetingRow(item, listener) }
}

@Composable
private fun UpcomingMeetingRow(item: k, listener: UpcomingMeetingsListener) {
    Column(Modifier.padding(horizontal = AppSpacing.medium, vertical = AppSpacing.small)) {
        // Both times are moved to the system default zone before formatting, keeping the same
        // instant.
        Text(
            "${item.startsAt.withZoneSameInstant(ZoneId.systemDefault()).format(TIME_FORMAT)} – ${item.endsAt.withZoneSameInstant(ZoneId.systemDefault()).format(END_FORMAT)}",
            style = AppColors.titleStyle,
            color = AppTheme.colors.text,
        )
        item.placeName?.let { showMeetingLocation(MeetingLocation.Physical(it)) }
        item.participants.forEach { participant ->
            val eventPersonId = participant.eventPersonId
            showParticipantStatus(
                MeetingRequestItem.Participant(ParticipantStatus.valueOf(item.status.name), participant.name),
                if (eventPersonId == null) Modifier else Modifier.clickable {
                    listener.onPersonClicked(participant.userId, item.eventId, eventPersonId)
                },
            )
        }
        if (item.hasConflict) {
            // The button's two callback arguments are ignored; a click calls the item's
            // onViewTimeConflicts.
            showTimeConflictButton(item.meetingId, item.status) { _, _ -> item.onViewTimeConflicts() }
        }
    }
}
