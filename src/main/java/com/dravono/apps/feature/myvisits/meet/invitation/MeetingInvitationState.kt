package com.dravono.apps.feature.myvisits.meet.invitation

/** State of the meeting-invitation screen: sending, sent, or the error text of a failed send. */
data class MeetingInvitationState(
    val isLoading: Boolean = false,
    val isSent: Boolean = false,
    val error: String? = null,
)
