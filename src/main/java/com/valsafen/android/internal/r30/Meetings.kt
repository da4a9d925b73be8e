package com.valsafen.android.internal.r30

import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.n10.h
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx3.await

/** A booked meeting with the person as the meetings card lists it; t() is its id. */
data class k(val meeting: h) {
    fun t(): String = meeting.id
}

/** The meetings card's list of booked meetings (j). */
data class f(val meetings: List<k>) {
    fun j(): List<k> = meetings

    companion object {
        /** The section with only its meetings replaced, as the view model copies it. */
        fun h(
            section: f,
            title: String?,
            subtitle: String?,
            isLoading: Boolean,
            meetings: List<k>,
            showAll: Boolean,
            isEditable: Boolean,
            mask: Int,
            marker: Any?,
        ): f = section.copy(meetings = meetings)
    }
}

/** A past meeting with the person and whether the user gave feedback on it. */
data class s(val id: String, val eventId: String, val status: String?, val hasFeedback: Boolean)

/** The part of a meeting row the user clicked: its status, which offers the answer buttons while pending. */
enum class i0 { PENDING, ACCEPTED, DECLINED }

object o {
    /** Whether a click on [section] shows the meeting's answer buttons. */
    fun a(section: i0): Boolean = section == i0.PENDING
}

/**
 * Answers a meeting the person booked with the user: accept (a) or decline (c). Each emits the meeting with
 * its new status once the backend took the answer.
 */
class p @Inject constructor(private val client: CoreApolloClient) {
    fun a(senderId: String, bookedMeeting: k): Flow<k> = answer(bookedMeeting, accept = true)

    fun c(senderId: String, bookedMeeting: k): Flow<k> = answer(bookedMeeting, accept = false)

    private fun answer(bookedMeeting: k, accept: Boolean): Flow<k> = flow {
        // The answer goes to the meeting's request among the requests sent to the user.
        val requests = client.getMeetingRequests(REQUESTS).firstOrError().await().items
        val requestId = requests.first { it.meeting?.id == bookedMeeting.t() }.baseRequest.id
        if (accept) client.acceptRequest(requestId).await() else client.rejectRequest(requestId).await()
        emit(bookedMeeting.copy(meeting = bookedMeeting.meeting.copy(status = if (accept) ACCEPTED else DECLINED)))
    }

    private companion object {
        const val ACCEPTED = "ACCEPTED"
        const val DECLINED = "DECLINED"
        const val REQUESTS = 100
    }
}
