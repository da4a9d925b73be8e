package com.valsafen.android.internal.na0

import com.valsafen.android.internal.n10.h
import com.valsafen.android.internal.r30.s
import javax.inject.Inject

/** A past meeting updated from the meeting the backend returned after feedback. */
class c @Inject constructor() {
    fun a(meeting: h, pastMeeting: s): s = pastMeeting.copy(status = meeting.status, hasFeedback = meeting.hasFeedback)
}
