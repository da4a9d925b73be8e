package com.dravono.apps.feature.myvisits.meet.invitation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dravono.apps.feature.myvisits.meet.MeetingRequestParams

/** Arguments of the meeting-invitation screen, with the destination to return to once it is sent. */
data class MeetingInvitation(val params: MeetingRequestParams, val popUpToId: Int) {
    fun toBundle(): Bundle = bundleOf("params" to params, "popUpToId" to popUpToId)
}
