package com.valsafen.android.internal.i50

import com.valsafen.android.internal.model.ContactInfo

/** An event person (with their user id, if they have an app account) or a recorded contact, as a list row shows them. */
data class q(
    val eventPersonId: String,
    val contactInfo: ContactInfo,
    val eventId: String,
    override val userId: String? = null,
    val isContact: Boolean = false,
) : t {
    override val id: String get() = eventPersonId
    override val data: s get() = contactInfo
    override val status: m? get() = null

    override fun p0(): Boolean = false
}
