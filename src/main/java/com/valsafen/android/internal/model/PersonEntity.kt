package com.valsafen.android.internal.model

import com.valsafen.android.internal.i50.k

/**
 * The person a profile screen shows, as the screens hand it on (i50.k): a recorded contact (k.a), a person seen in
 * an event or community (k.b, the "contextual" one) or a user (k.c).
 */
typealias PersonEntity = k

/** A person listed on a profile (its common connections). */
typealias PersonItem = com.valsafen.android.internal.users.SimpleUser

/** The profile entity of a person listed on a profile. */
object PersonEntityFactory {
    fun from(item: PersonItem): PersonEntity =
        k.c(item.id, null, ContactInfo(item.name, "", item.jobTitle, item.organization, item.pictureUrl), null)
}
