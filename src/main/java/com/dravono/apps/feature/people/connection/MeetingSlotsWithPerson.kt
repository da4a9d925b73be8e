/*
 * Parcelable holder of what is needed to book a meeting with a person: the first available slot,
 * the participant entry and the event id. describeContents returns 0.
 */
package com.dravono.apps.feature.people.connection

import android.os.Parcelable
import androidx.annotation.Keep
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTargetParticipant
import com.dravono.apps.feature.myvisits.meet.Slot

@kotlinx.parcelize.Parcelize
@Keep
class MeetingSlotsWithPerson(
    val firstAvailableSlot: Slot,
    val requestParticipant: MeetingRequestTargetParticipant,
    val eventId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
}
