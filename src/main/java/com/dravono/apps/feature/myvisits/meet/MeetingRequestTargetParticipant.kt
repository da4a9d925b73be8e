package com.dravono.apps.feature.myvisits.meet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A person a meeting request is addressed to. */
@Parcelize
data class MeetingRequestTargetParticipant(
    val id: String,
    val firstName: String,
    val lastName: String,
    val pictureUrl: String?,
) : Parcelable
