package com.valsafen.android.internal.i50

import com.valsafen.android.internal.model.ContactInfo

/** An event person without an app account, as their event-scoped profile shows them. */
data class q(val eventPersonId: String, val contactInfo: ContactInfo, val eventId: String) : t {
    override val id: String get() = eventPersonId
    override val data: s get() = contactInfo
    override val status: m? get() = null
    override val userId: String? get() = null

    override fun p0(): Boolean = false
}
