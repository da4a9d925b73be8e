package com.valsafen.android.internal.contact

/** A person's basic data as the scan sheet and profile rows show it. */
typealias ContactInfo = com.valsafen.android.internal.model.ContactInfo

/** How the signed-in user stands to a scanned person. */
enum class ConnectionStatus { SELF, CONNECTED, RECORD }

/** A profile to open: a user (by user id) or a recorded contact (by connection id). */
sealed class ContactRecord {
    data class Person(
        val userId: String,
        val chatId: String?,
        val contactInfo: ContactInfo,
        val connectionStatus: ConnectionStatus?,
        val eventId: String?,
    ) : ContactRecord()

    data class Connection(
        val connectionId: String,
        val metadata: ContactInfo,
        val connectionStatus: ConnectionStatus,
        val eventId: String,
    ) : ContactRecord()
}
