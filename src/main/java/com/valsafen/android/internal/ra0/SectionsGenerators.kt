package com.valsafen.android.internal.ra0

import com.dravono.apps.feature.people.person.AboutMeItem
import com.dravono.apps.feature.people.person.PersonCard
import com.valsafen.android.internal.personsections.ConnectionUserSectionsGenerator
import com.valsafen.android.internal.personsections.ContactSectionsGenerator
import com.valsafen.android.internal.personsections.PublicUserSectionsGenerator
import com.valsafen.android.internal.profile.ContactProfile
import com.valsafen.android.internal.profile.PublicUserData
import com.valsafen.android.internal.profile.ConnectionUserData

// The section generators under the names the person profile facade calls them by.
typealias k = PublicUserSectionsGenerator
typealias c = ContactSectionsGenerator
typealias e = ConnectionUserSectionsGenerator

// A user's cards end with their about-me card when they wrote a bio.
fun k.b(user: PublicUserData, connectContextExists: Boolean): List<PersonCard> =
    generateSections(user, connectContextExists) + listOfNotNull(aboutMe(user.publicPersonData.bio))

fun c.a(contact: ContactProfile): List<PersonCard> = generateSections(contact)

fun e.a(connection: ConnectionUserData): List<PersonCard> = generateSections(connection) + listOfNotNull(aboutMe(connection.publicUserData.publicPersonData.bio))

private fun aboutMe(bio: String?) = bio?.takeIf { it.isNotBlank() }?.let { AboutMeItem(it, null, false) }
