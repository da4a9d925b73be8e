package com.dravono.apps.feature.people

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.data.model.PersonContext
import com.dravono.apps.feature.people.connection.ConnectionRequestArgs
import com.dravono.apps.feature.people.connection.MeetingSlotsWithPerson
import com.dravono.apps.feature.people.mask.ProfileMask

/** Actions leaving the person profile within the people graph. */
class PeopleDirections private constructor() {
    private data class Action(override val actionId: Int, override val arguments: Bundle) : NavDirections

    companion object {
        /** The connections of [userId]. */
        fun actionToConnections(userId: String): NavDirections = Action(R.id.action_to_connections, bundleOf("userId" to userId))

        /** The meeting invitation; callers take the id and pass the invitation's own arguments. */
        fun actionToMeetingRequest(): NavDirections = ActionOnlyNavDirections(R.id.action_to_meeting_request)

        /** The connection request to [userId] (called [name]), offering a meeting in [meetingSlots]' first free slot when there is one. */
        fun actionToBookMeeting(
            userId: String,
            eventId: String?,
            personContext: PersonContext,
            meetingSlots: MeetingSlotsWithPerson?,
            name: String,
        ): NavDirections {
            val args = ConnectionRequestArgs(userId, personContext, name, meetingSlots).toBundle()
            args.putString("eventId", eventId)
            return Action(R.id.action_to_book_meeting, args)
        }

        /** The user's profile mask as [personId] sees it. */
        fun actionToProfileMask(personId: String, mask: ProfileMask): NavDirections =
            Action(R.id.action_to_profile_mask, bundleOf("personId" to personId, "mask" to mask))
    }
}
