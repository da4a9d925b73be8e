package com.valsafen.android.internal.e00

import com.apollographql.apollo3.ApolloClient
import com.dravono.apps.android.coreapi.MarkMeetingNotHeldMutation
import com.dravono.apps.android.coreapi.RateMeetingMutation
import com.dravono.apps.android.coreapi.fragment.MeetingFeedback
import com.valsafen.android.internal.apollo.mapping.CoreApollo
import com.valsafen.android.internal.graphql.executeOrThrow
import com.valsafen.android.internal.n10.h
import javax.inject.Inject

/** Feedback on a past meeting: rate it (e) or tell it did not take place (a); each answers the updated meeting. */
class x @Inject constructor(@CoreApollo private val client: ApolloClient) {
    suspend fun e(meetingId: String, rating: Int): Result =
        Result(client.mutation(RateMeetingMutation(meetingId, rating)).executeOrThrow().rateMeeting.meetingFeedback.toMeeting())

    suspend fun a(meetingId: String): Result =
        Result(client.mutation(MarkMeetingNotHeldMutation(meetingId)).executeOrThrow().markMeetingNotHeld.meetingFeedback.toMeeting())

    private fun MeetingFeedback.toMeeting() = h(id, eventId.orEmpty(), status, hasFeedback == true)

    /** The meeting as the backend holds it after the feedback (f). */
    data class Result(private val meeting: h) {
        fun f(): h = meeting
    }
}
