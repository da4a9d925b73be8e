package com.valsafen.android.internal.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An event as a row shows it: id, title, logo, the date text and whether it is running now. */
@Parcelize
data class EventRef(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val dateText: String,
    val isOngoing: Boolean,
) : Parcelable

/** The same event row data under the names its other callers use. */
typealias EventDetails = EventRef
typealias Event = EventRef
