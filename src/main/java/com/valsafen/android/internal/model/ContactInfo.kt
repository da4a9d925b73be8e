package com.valsafen.android.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A person's basic data as a profile row shows it. */
@Parcelize
data class ContactInfo(
    val firstName: String,
    val lastName: String,
    val position: String?,
    val company: String?,
    val photo: String?,
) : Parcelable {
    val name: String get() = "$firstName $lastName".trim()
    val picture: String? get() = photo
    val subtitle: String? get() = position
    val description: String? get() = company
}
