package com.valsafen.android.internal.qy

import com.valsafen.android.internal.contacts2.ContactHeader
import com.valsafen.android.internal.contacts2.ContactItem
import com.valsafen.android.internal.contacts2.ContactListItem
import com.valsafen.android.internal.contacts2.ContactTagsRow

/** The index scrollbar's label for a row: a header's title, a contact's initial, nothing for the tags row. */
fun a(item: ContactListItem): String = when (item) {
    is ContactHeader -> item.title
    is ContactItem -> initial(item.personProfile.data.name)
    is ContactTagsRow -> ""
}

/** The section a name is listed under: its first letter, upper case, or "#" when it starts with none. */
fun initial(name: String): String = name.trim().firstOrNull()?.takeIf { it.isLetter() }?.uppercase() ?: "#"
