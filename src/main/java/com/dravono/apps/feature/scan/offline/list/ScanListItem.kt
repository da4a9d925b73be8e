/*
 * Defines the item variants of the scan list, each implementing t. EventPerson and User forward
 * every t member to the object they wrap. Contact implements t itself from its own fields.
 */
package com.dravono.apps.feature.scan.offline.list

import com.valsafen.android.internal.i50.m
import com.valsafen.android.internal.i50.q
import com.valsafen.android.internal.i50.s
import com.valsafen.android.internal.i50.t
import com.valsafen.android.internal.i50.u

sealed class ScanListItem : t {

    data class EventPerson(val person: q) : ScanListItem(), t by person

    data class User(val user: u) : ScanListItem(), t by user

    data class Contact(
        val contactId: String,
        override val data: s,
        override val status: m?
    ) : ScanListItem(), t {
        /**
         * id comes from contactId, and userId is always null for a Contact.
         */
        override val id: String
            get() = contactId
        override val userId: String? = null
        private var isOnline: Boolean = false

        override fun p0(): Boolean = isOnline
    }
}
