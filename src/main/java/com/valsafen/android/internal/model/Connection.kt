package com.valsafen.android.internal.model

import com.valsafen.android.internal.status.ConnectionStatus

/** The person a scanned code stands for, as the scan result gives it. */
data class Connection(
    val id: String?,
    val eventId: String?,
    val firstName: String?,
    val lastName: String?,
    val organization: String?,
    val jobTitle: String?,
    val avatar: String?,
    val status: ConnectionStatus,
    val type: ConnectionType,
)

/** Whether the scanned code belongs to a user, an event person or a recorded contact. */
enum class ConnectionType { USER, EVENT_PERSON, CONTACT }

/** Why a scan failed, under the name the connection result uses. */
typealias ConnectionErrorCode = com.valsafen.android.internal.connection.ScanCodeError
