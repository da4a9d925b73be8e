package com.valsafen.android.internal.model

import com.dravono.apps.data.model.PersonContext
import com.valsafen.android.internal.i50.m
import com.valsafen.android.internal.i50.t

/**
 * A person of a community or event as a people group lists them (fields as the row previews build it): a list row
 * shows their basic data; the person carries no relation to the user and no presence.
 */
data class Person(
    val personId: String,
    val callId: String?,
    val context: PersonContext,
    val contactInfo: ContactInfo,
    val email: String?,
    val isFollowedByCurrentUser: Boolean,
    val phone: String?,
    val campaignVisibility: String?,
) : t {
    override val id: String get() = personId
    override val data: ContactInfo get() = contactInfo
    override val status: m? get() = null
    override val userId: String? get() = personId

    override fun p0(): Boolean = false
}
