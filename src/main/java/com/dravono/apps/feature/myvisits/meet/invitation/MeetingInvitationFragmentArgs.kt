package com.dravono.apps.feature.myvisits.meet.invitation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.dravono.apps.feature.myvisits.meet.MeetingRequestParams

/** Arguments of the meeting-invitation screen when nothing is to be popped once it is sent. */
data class MeetingInvitationFragmentArgs(val params: MeetingRequestParams) {
    fun toBundle(): Bundle = bundleOf("params" to params)
}
