package com.valsafen.android.internal.i30

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** An exhibitor's product. */
@Parcelize
data class b(val id: String, val name: String, val imageUrl: String?) : Parcelable
