package com.valsafen.android.internal.la0

/** The meeting person under the name the profile's view model uses. */
typealias k = com.valsafen.android.internal.people.MeetingPerson
