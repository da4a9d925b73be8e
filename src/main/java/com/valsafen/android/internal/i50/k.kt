package com.valsafen.android.internal.i50

import android.os.Parcelable
import com.dravono.apps.data.model.PersonContext
import com.valsafen.android.internal.model.ContactInfo
import kotlinx.parcelize.Parcelize

/**
 * A person as the profile screens hand it on: a recorded contact (a), a person of an event or community (b) or a
 * user (c); c() names the event whose qualification forms apply to the person. Contacts and event persons carry the
 * basic data (and relation) they were opened with, if any.
 */
sealed class k : Parcelable {
    abstract fun c(): String?

    @Parcelize
    data class a(val contactId: String, val eventId: String?, val data: ContactInfo = NO_DATA) : k() {
        fun l(): String = contactId

        override fun c(): String? = eventId
    }

    @Parcelize
    data class b(
        val eventPersonId: String,
        val userId: String,
        val personContext: PersonContext,
        val data: ContactInfo = NO_DATA,
        val status: m? = null,
    ) : k() {
        fun m(): String = eventPersonId

        fun p(): String = userId

        fun o(): PersonContext = personContext

        override fun c(): String? = (personContext as? PersonContext.Event)?.eventId
    }

    @Parcelize
    data class c(val userId: String, val eventId: String?, val data: ContactInfo, val status: String?) : k() {
        fun o(): String = userId

        fun m(): String? = eventId

        override fun c(): String? = eventId
    }

    private companion object {
        val NO_DATA = ContactInfo("", "", null, null, null)
    }
}
