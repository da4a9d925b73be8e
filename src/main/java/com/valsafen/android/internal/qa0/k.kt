package com.valsafen.android.internal.qa0

import com.dravono.apps.feature.people.person.FutureMeeting
import com.dravono.apps.feature.people.person.UserMeetingData
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.c20.e
import com.valsafen.android.internal.n10.h
import com.valsafen.android.internal.requests.PendingRequest
import io.reactivex.rxjava3.core.Observable
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx3.asFlow

/**
 * The meetings the signed-in user has booked with a person at an event (at most limit of them), and the event's free
 * slots to book one in; a pending meeting waits for the user's answer, and one the person asked for comes with their
 * request. Outside an event there are none.
 */
class k @Inject constructor(private val client: CoreApolloClient) {
    fun e(userId: String, eventId: String?, eventPersonId: String, limit: Int): Flow<UserMeetingData> {
        if (eventId == null) return flowOf(UserMeetingData.NoMeeting)
        val requests = client.getMeetingRequests(REQUESTS)
        return Observable.combineLatest(client.getMyMeetings(eventId), client.getAvailableMeetingSlots(eventId), requests) { data, free, asked ->
            val meetings = data.meetings.nodes
                .filter { meeting -> meeting.participants.any { it.publicUser.id == userId } }
                .take(limit)
                .map { FutureMeeting(h(it.id, eventId, it.status, it.hasFeedback == true, userId, it.endDateTime.isBefore(ZonedDateTime.now())), it.status == PENDING) }
            val slots = free.event?.availableMeetingSlots?.nodes.orEmpty().map { e(it.meetingSlot.id, it.meetingSlot.startDateTime, it.meetingSlot.endDateTime, it.meetingSlot.placeId) }
            val request = asked.items.firstNotNullOfOrNull { request ->
                meetings.firstOrNull { it.e() && it.f().id == request.meeting?.id && request.baseRequest.sender.publicUserBasics.basicUserInfo.id == userId }
                    ?.let { with(request.baseRequest) { PendingRequest(it.f().id, date, seen, message, it.f()) } }
            }
            when {
                request != null -> UserMeetingData.Requested(request, UserMeetingData.FutureMeetings(eventId, slots, eventPersonId, meetings))
                meetings.isNotEmpty() -> UserMeetingData.FutureMeetings(eventId, slots, eventPersonId, meetings)
                slots.isNotEmpty() -> UserMeetingData.AvailableSlots(eventId, slots, eventPersonId)
                else -> UserMeetingData.NoMeeting
            }
        }.asFlow()
    }

    private companion object {
        const val PENDING = "PENDING"
        const val REQUESTS = 100
    }
}
