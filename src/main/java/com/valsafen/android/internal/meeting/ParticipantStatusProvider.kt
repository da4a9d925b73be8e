/*
 * Supplies preview parameters: one Participant for each ParticipantStatus entry, all named
 * "User123", so a parameterized preview renders every status once.
 */
package com.valsafen.android.internal.meeting

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.valsafen.android.internal.meetingrequest.MeetingRequestItem
import com.valsafen.android.internal.model.ParticipantStatus

internal class ParticipantStatusProvider : PreviewParameterProvider<MeetingRequestItem.Participant>{
    override val values: Sequence<MeetingRequestItem.Participant> = ParticipantStatus.entries.map {
        MeetingRequestItem.Participant(it, "User123")
    }.asSequence()
}
