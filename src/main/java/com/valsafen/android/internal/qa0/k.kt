package com.valsafen.android.internal.qa0

import com.dravono.apps.feature.people.person.FutureMeeting
import com.dravono.apps.feature.people.person.UserMeetingData
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.n10.h
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx3.asFlow

/**
 * The meetings the signed-in user has booked with a person at an event (at most limit of them); a pending one
 * waits for the user's answer. Outside an event there are none.
 */
class k @Inject constructor(private val client: CoreApolloClient) {
    fun e(userId: String, eventId: String?, eventPersonId: String, limit: Int): Flow<UserMeetingData> {
        if (eventId == null) return flowOf(UserMeetingData.NoMeeting)
        return client.getMyMeetings(eventId).map { data ->
            val meetings = data.meetings.nodes
                .filter { meeting -> meeting.participants.any { it.publicUser.id == userId } }
                .take(limit)
                .map { FutureMeeting(h(it.id, eventId, it.status, senderId = userId), it.status == PENDING) }
            if (meetings.isEmpty()) UserMeetingData.NoMeeting else UserMeetingData.FutureMeetings(eventId, emptyList(), eventPersonId, meetings)
        }.asFlow()
    }

    private companion object {
        const val PENDING = "PENDING"
    }
}
