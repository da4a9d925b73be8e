/*
 * Names the single navigation action leaving the connection-request screen, the move to the
 * meeting invitation, as directions that carry no arguments.
 */
package com.dravono.apps.feature.people.connection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravono.apps.feature.people.R

/** Actions leaving the connection-request screen. */
class ConnectionRequestFragmentDirections private constructor() {
    companion object {
        fun actionToMeetingInvitation(): NavDirections = ActionOnlyNavDirections(R.id.action_to_meeting_invitation)
    }
}
