package com.valsafen.android.internal.program

/** A session as the profile's program card lists it. */
typealias ProgramItem = com.valsafen.android.internal.j30.g

/** A session of the user's agenda. */
typealias AgendaItem = com.valsafen.android.internal.j30.g

/** The sessions section of a profile. */
typealias ProgramSection = com.dravono.apps.feature.people.person.ProgramCard.Section
