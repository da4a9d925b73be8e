package com.dravono.apps.feature.people.person

/** One card of a person's profile. */
interface PersonCard {
    /** The profile sorts its cards by this (stably): cards that name none keep the order they were built in. */
    val order: Int get() = 0
}
