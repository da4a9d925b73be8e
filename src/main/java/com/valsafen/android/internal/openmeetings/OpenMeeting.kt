package com.valsafen.android.internal.openmeetings

import java.time.ZonedDateTime

/** A free meeting slot that can be booked with an exhibitor. */
data class OpenMeeting(val slotId: String, val start: ZonedDateTime, val end: ZonedDateTime, val placeName: String?)
