/*
 * Lists the people card kinds, attendees or speakers, used as card identifiers.
 */
package com.valsafen.android.internal.person

enum class PeopleCardType {
    ATTENDEES,
    SPEAKERS,
}
