package com.valsafen.android.internal.meetings

/** The status a meeting's answer buttons set. */
typealias MeetingStatusSection = com.valsafen.android.internal.r30.i0
