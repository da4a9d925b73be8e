package com.valsafen.android.internal.profile

import java.time.ZonedDateTime

/** What the user keeps about one connection: where it was made, the note, rating and tags. */
data class ConnectionInfo(
    val vcardUrl: String?,
    val createdAt: ZonedDateTime,
    val isScanned: Boolean,
    val note: String?,
    val rating: Double?,
    val tags: List<String>,
    val origin: ConnectionOrigin?,
    /** Texts the info card can show beside the context and the score; the connection query sends neither yet. */
    val contextText: String? = null,
    val relevantContactScoreDescription: String? = null,
)

/** The event or community in which a connection was made. */
sealed class ConnectionOrigin {
    abstract val id: String
    abstract val name: String

    data class EventOrigin(override val id: String, override val name: String) : ConnectionOrigin()

    data class CommunityOrigin(override val id: String, override val name: String) : ConnectionOrigin()
}

/** A connection's info, and whether an event is open to qualify it in. */
data class ConnectionData(val info: ConnectionInfo, val hasEventsForQualification: Boolean)
