/*
 * refresh is the single entry point: it marks the state loading, then in viewModelScope runs load,
 * wraps its outcome in a RequestState and posts a new com.valsafen.android.internal.g90.a built
 * from it with loading off. load always fetches the user's own meetings, chooses the shown ones by
 * context, and builds a k for each with its conflict found by the companion's conflictOf. One-off
 * actions such as showing a time conflict, opening a person or editing a meeting go out through
 * the events LiveData, not through the state. conflictOf reads only its arguments, so it needs no
 * instance.
 */
package com.dravono.apps.feature.meetings.upcomingmeetings

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.dravono.apps.android.coreapi.ExhibitorMeetingsQuery
import com.dravono.apps.android.coreapi.UpcomingMeetingsQuery
import com.dravono.apps.android.coreapi.fragment.UpcomingMeeting
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflict
import com.valsafen.android.internal.apollo.mapping.CoreApollo
import com.valsafen.android.internal.livedata.SingleLiveEvent
import com.valsafen.android.internal.meetingrequest.MeetingStatus
import com.valsafen.android.internal.meetingrequest.k
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import timber.log.Timber
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Loads the upcoming meetings (those not ended yet) of the context's person (the user's meetings with them) or exhibitor,
 * marking each that overlaps another of the user's meetings.
 */
class UpcomingMeetingsViewModel @AssistedInject constructor(
    @Assisted private val context: UpcomingMeetingActivityContext,
    @CoreApollo private val client: ApolloClient,
) : StateViewModel<com.valsafen.android.internal.g90.a>(com.valsafen.android.internal.g90.a()) {

    /**
     * The context comes from the caller when the view model is created; the Apollo client is
     * injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(context: UpcomingMeetingActivityContext): UpcomingMeetingsViewModel
    }

    /**
     * Only this view model posts to it; observers get it through events as a read-only LiveData.
     */
    private val mutableEvents = SingleLiveEvent<UpcomingMeetingsEvent>()

    val events: LiveData<UpcomingMeetingsEvent> = mutableEvents

    /**
     * Each call launches its own load, so overlapping calls each post a result and the one that
     * finishes last wins.
     */
    fun refresh() {
        // copy keeps the previous result in place while only the loading flag turns on.
        postState(currentState.copy(loading = true))
        viewModelScope.launch {
            // ApolloNetworkException is caught before Exception, so an unreachable server gives
            // NetworkFailure; any other error, including dataAssertNoErrors throwing on GraphQL
            // errors, gives Failure.
            val result = try {
                RequestState.Success(load())
            } catch (error: ApolloNetworkException) {
                Timber.e(error, "Upcoming meetings unreachable")
                RequestState.NetworkFailure
            } catch (error: Exception) {
                Timber.e(error, "Upcoming meetings failed")
                RequestState.Failure
            }
            // Loading turns off on every path, success or failure.
            postState(com.valsafen.android.internal.g90.a(result, loading = false))
        }
    }

    /**
     * The own meetings are fetched even for an exhibitor, because conflicts are always checked
     * against them; NetworkOnly skips the normalized cache, so each refresh reads the server's
     * current list.
     */
    private suspend fun load(): List<k> {
        val own = client.query(UpcomingMeetingsQuery(context.eventId)).fetchPolicy(FetchPolicy.NetworkOnly).execute()
            .dataAssertNoErrors.meetings.nodes.map { it.upcomingMeeting }
        // For a User context the shown meetings are the own ones that have context.userId among
        // their participants; for an Exhibitor context a second network query fetches that
        // exhibitor's meetings at the event.
        val shown = when (context) {
            is UpcomingMeetingActivityContext.User -> own.filter { meeting -> meeting.participants.any { it.publicUser.basicUserInfo.id == context.userId } }
            is UpcomingMeetingActivityContext.Exhibitor ->
                client.query(ExhibitorMeetingsQuery(context.exhibitorId, Optional.present(context.eventId)))
                    .fetchPolicy(FetchPolicy.NetworkOnly).execute().dataAssertNoErrors.exhibitorMeetings.nodes.map { it.upcomingMeeting }
        }
        // isAfter is strict, so a meeting ending exactly now is dropped; conflicts are still
        // checked against every own meeting, ended ones included. Example: own A 10:00–11:00 and B
        // 10:30–11:30, neither declined, give A the conflict B and B the conflict A.
        return shown.filter { it.endDateTime.isAfter(ZonedDateTime.now()) }.sortedBy { it.startDateTime }.map { meeting -> item(meeting, conflictOf(meeting, own)) }
    }

    /**
     * A non-null conflict sets hasConflict and a click action that posts it; without one the
     * action is an empty lambda, never null.
     */
    private fun item(meeting: UpcomingMeeting, conflict: UpcomingMeeting?) = k(
        meetingId = meeting.id,
        eventId = context.eventId,
        startsAt = meeting.startDateTime,
        endsAt = meeting.endDateTime,
        placeName = meeting.placeName,
        status = MeetingStatus.from(meeting.status),
        participants = meeting.participants.map { it.publicUser.basicUserInfo }.map { user ->
            val eventPersonId = (context as? UpcomingMeetingActivityContext.User)?.takeIf { it.userId == user.id }?.eventPersonId
            // Only the participant whose id matches a User context's userId gets its
            // eventPersonId, all others null; null name parts are skipped, so a first name "Ana"
            // with no last name gives "Ana".
            k.Participant(user.id, eventPersonId, listOfNotNull(user.firstName, user.lastName).joinToString(" "))
        },
        hasConflict = conflict != null,
        onViewTimeConflicts = conflict?.let { other ->
            {
                // The event carries the conflicting meeting's id, place and times plus the tapped
                // meeting's own times, all formatted in the device zone; a null place becomes an
                // empty string.
                mutableEvents.post(
                    UpcomingMeetingsEvent.DisplayTimeConflict(
                        TimeConflict(other.id, other.placeName.orEmpty(), format(other.startDateTime), format(other.endDateTime)),
                        format(meeting.startDateTime),
                        format(meeting.endDateTime),
                    )
                )
            }
        } ?: {},
    )

    /** A click on a person is tracked and opens the person. */
    fun trackEvent(event: TrackingEventName) {
        Timber.i("Track %s", event)
        // TrackingEventName has one subtype, so every call posts NavigateToUser with the displayed
        // user's id and event-person id.
        when (event) {
            is TrackingEventName.UPCOMING_MEETING_CLICKED ->
                mutableEvents.post(UpcomingMeetingsEvent.NavigateToUser(event.displayedUserId, event.displayedUserEventPersonId))
        }
    }

    /**
     * The message is posted unchanged.
     */
    fun editMeeting(message: String) {
        mutableEvents.post(UpcomingMeetingsEvent.EditMeeting(message))
    }

    /**
     * The instant is first moved to the device's zone, so 09:00 UTC on a device at UTC+2 shows
     * 11:00.
     */
    private fun format(time: ZonedDateTime): String = time.withZoneSameInstant(ZoneId.systemDefault()).format(TIME_FORMAT)

    companion object {
        // Day number, short month name in the default locale, and 24-hour time.
        private val TIME_FORMAT = DateTimeFormatter.ofPattern("d MMM HH:mm")

        /**
         * The first of the user's other meetings that overlaps meeting (meetings that only touch do
         * not); a declined meeting neither has nor causes a conflict.
         */
        fun conflictOf(meeting: UpcomingMeeting, own: List<UpcomingMeeting>): UpcomingMeeting? {
            // Declined meetings return before any comparison, so they never get a conflict.
            if (MeetingStatus.from(meeting.status) == MeetingStatus.DECLINED) return null
            // The first match in own's order wins, which is the query's order, not the sorted one.
            // Strict comparisons: 10:00–11:00 against 11:00–12:00 is no conflict, against
            // 10:59–12:00 it is. The id check stops a meeting from conflicting with itself.
            return own.firstOrNull { other ->
                other.id != meeting.id && MeetingStatus.from(other.status) != MeetingStatus.DECLINED &&
                    other.startDateTime < meeting.endDateTime && meeting.startDateTime < other.endDateTime
            }
        }
    }
}
