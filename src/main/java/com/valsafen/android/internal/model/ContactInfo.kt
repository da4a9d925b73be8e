package com.valsafen.android.internal.model

/** A person's basic data as a profile row shows it. */
data class ContactInfo(
    val firstName: String,
    val lastName: String,
    val position: String?,
    val company: String?,
    val photo: String?,
) {
    val name: String get() = "$firstName $lastName".trim()
    val picture: String? get() = photo
    val subtitle: String? get() = position
    val description: String? get() = company
}
