package com.dravono.apps.feature.people.person

import com.valsafen.android.internal.n10.h
import com.valsafen.android.internal.requests.PendingRequest
import javax.inject.Inject

/** Whether the profile is shown for one event (its qualification forms apply) or across events. */
enum class EventScope { SpecificEvent, MultiEvent }

/** The entry to qualify the person (lead qualification). */
object EmptyCard : PersonCard

/**
 * A meeting request the person sent, waiting for the user's answer: it lists the request's meeting as the meetings
 * card does, so the answer (the view model's, on the meetings card) turns it into the meetings card.
 */
class PendingMeetingCard(val request: PendingRequest) : MeetingCardWithRequest(listOfNotNull(request.meeting))

/** The meetings booked with the person. */
open class MeetingCardWithRequest(val meetings: List<h>) : PersonCard

/** The meetings card's list: the booked meetings of a meeting case (free slots alone list none). */
class MeetingListSectionGenerator @Inject constructor() {
    fun generate(eventPersonId: String, meetingData: UserMeetingData.Meeting): List<h> =
        (meetingData as? UserMeetingData.FutureMeetings)?.meetings.orEmpty().map { it.f() }
}
