/*
 * User-backed contact with contact info and an optional connection status, exposed to identity and
 * presence checks through the interfaces it implements.
 */
package com.valsafen.android.internal.contacts2

import com.valsafen.android.internal.identity.Identifiable
import com.valsafen.android.internal.people.ConnectionStatus
import com.valsafen.android.internal.people.ContactInfo
import com.valsafen.android.internal.presence.PresenceAware

internal data class UserContact(
    override val userId: String,
    override val data: ContactInfo,
    override val status: ConnectionStatus?,
): BaseContact(), Identifiable, PresenceAware {
    /**
     * The Identifiable id is simply the userId, so contacts for the same user share an id.
     */
    override val id: String get() = userId
    private var isOnline: Boolean = false
    override fun isOnline(): Boolean = isOnline
}
