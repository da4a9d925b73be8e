package com.valsafen.android.internal.profile

/** A contact the user recorded (not a user of the app), with the connection kept about it. */
data class ContactProfile(
    val id: String,
    val contactDetails: PublicPersonData,
    val connectionData: ConnectionData,
    val detailsData: PersonInterface,
    val scannedCardUrl: String?,
)
