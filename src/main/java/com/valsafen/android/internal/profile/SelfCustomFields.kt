package com.valsafen.android.internal.profile

import com.valsafen.android.internal.customfield.CustomField

/** The signed-in user's custom fields at an event: none when they are not a person of the event. */
data class SelfCustomFields(val eventId: String, val eventTitle: String, val eventPerson: EventPersonFields?)

/** The user's event person at the event (where the fields are saved) and its fields. */
data class EventPersonFields(val personId: String, val fields: List<CustomField>)
