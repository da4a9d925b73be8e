package com.valsafen.android.internal.feedback

/** The user's verdict on a past meeting, as the profile's feedback card gives it. */
enum class MeetingFeedback { GREAT, NOT_GREAT }
