/*
 * Pairs a profile with a meeting data value held apart from the profile's own field.
 */
package com.dravono.apps.feature.people.person

internal data class PersonProfileWithMeetingData(
    val personProfile: PersonProfile,
    val userMeetingData: UserMeetingData,
)
