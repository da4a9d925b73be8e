/*
 * Maps an API meeting slot to OpenMeeting, passing its id, start time, end time and place name
 * positionally and unchanged.
 */
package com.valsafen.android.internal.slot

import com.dravono.apps.android.coreapi.fragment.MeetingSlot
import com.valsafen.android.internal.openmeetings.OpenMeeting
import javax.inject.Inject

class SlotDataConverter @Inject constructor() {
    fun toMeetingSlot(availableMeetingSlot: MeetingSlot): OpenMeeting = with(availableMeetingSlot) {
        OpenMeeting(id, startDateTime, endDateTime, placeName)
    }
}
