package com.dravono.apps.core.data.db.room.model

import java.io.Serializable
import java.time.ZonedDateTime

/**
 * A code scanned while offline, kept on the device until it is synced: its validity and error code
 * come from the server at sync time, tags, comment and rating from the user.
 */
data class OfflineScan(
    val id: Long,
    val code: String,
    val eventId: String,
    val scannedAt: ZonedDateTime,
    val isValid: Boolean = true,
    val errorCode: ErrorCode? = null,
    val isSynced: Boolean = false,
    val tags: List<String>? = null,
    val comment: String? = null,
    val rating: Float? = null,
) : Serializable
