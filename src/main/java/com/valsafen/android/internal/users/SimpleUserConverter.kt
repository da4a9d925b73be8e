/*
 * Maps a public user into the row model a people card shows, joining the name parts.
 */
package com.valsafen.android.internal.users

import com.valsafen.android.internal.model.PersonBase
import com.valsafen.android.internal.profile.PublicSimpleUser
import javax.inject.Inject

/** A user as a people card's row shows them. */
data class SimpleUser(
    override val id: String,
    val name: String,
    val jobTitle: String?,
    val organization: String?,
    val pictureUrl: String?,
) : PersonBase

class SimpleUserConverter @Inject constructor() {
    /**
     * Null name parts are dropped before joining. A null last name gives just the first name, and
     * both null give an empty string.
     */
    fun convert(user: PublicSimpleUser): SimpleUser =
        SimpleUser(user.id, listOfNotNull(user.firstName, user.lastName).joinToString(" "), user.jobTitle, user.organization, user.pictureUrl)
}
