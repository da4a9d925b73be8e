package com.dravono.apps.feature.myvisits.meet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Where a booked meeting takes place. */
@Parcelize
data class Place(val id: String, val name: String) : Parcelable
