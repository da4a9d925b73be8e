package com.valsafen.android.internal.people

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The person a meeting is booked with, as the meeting screens name a participant. */
@Parcelize
data class MeetingPerson(
    val id: String,
    val firstName: String,
    val lastName: String,
    val pictureUrl: String?,
) : Parcelable
