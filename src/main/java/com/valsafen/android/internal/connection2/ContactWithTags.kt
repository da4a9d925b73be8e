/*
 * Pairs a converted Contact with its tags, as ContactConverter produces them.
 */
package com.valsafen.android.internal.connection2

import com.valsafen.android.internal.contact.Contact
import com.valsafen.android.internal.contact.ContactTag

internal data class ContactWithTags(
    val contact: Contact,
    val tags: List<ContactTag>,
)
