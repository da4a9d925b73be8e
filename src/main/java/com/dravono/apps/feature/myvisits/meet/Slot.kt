package com.dravono.apps.feature.myvisits.meet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A meeting slot offered at an event. */
@Parcelize
data class Slot(val id: String, val eventId: String) : Parcelable
