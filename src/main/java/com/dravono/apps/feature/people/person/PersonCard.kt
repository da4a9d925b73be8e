package com.dravono.apps.feature.people.person

/** One card of a person's profile. */
interface PersonCard
