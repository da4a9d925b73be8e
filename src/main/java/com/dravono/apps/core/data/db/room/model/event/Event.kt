package com.dravono.apps.core.data.db.room.model.event

/**
 * An event as the app keeps it. The registration fields decide how a user who does not attend yet
 * can join (see com.valsafen.android.internal.j40.c).
 */
data class Event(
    val id: String,
    val isAttending: Boolean = false,
    val toggledTimezoneDisplay: Boolean = false,
    /** Anyone may join: the app registers the user itself. */
    val isPublic: Boolean = false,
    /** Members of the organising organisation join it as such. */
    val isOrganizationEvent: Boolean = false,
    /** The event's own registration form. */
    val registrationUrl: String? = null,
    /** An outside ticketing page. */
    val ticketingUrl: String? = null,
    /** The tabs of the event's "my visits" screen. */
    val tabs: List<String> = emptyList(),
)
