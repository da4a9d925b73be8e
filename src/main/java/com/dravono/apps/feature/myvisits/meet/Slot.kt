package com.dravono.apps.feature.myvisits.meet

import android.os.Parcelable
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize

/** A meeting slot offered at an event, with the place it is at and its start where known. */
@Parcelize
data class Slot(val id: String, val eventId: String, val placeId: String? = null, val start: ZonedDateTime? = null) : Parcelable
