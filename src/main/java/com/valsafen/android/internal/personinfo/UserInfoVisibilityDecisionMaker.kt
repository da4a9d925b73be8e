package com.valsafen.android.internal.personinfo

import com.valsafen.android.internal.profile.UserDetails
import javax.inject.Inject

/** Whether the header shows the person's presence and the connect/message actions. */
class UserInfoVisibilityDecisionMaker @Inject constructor() {
    fun shouldShowStatus(userDetails: UserDetails): Boolean = userDetails.isOnline

    /** The actions need a context (event or community) to connect in. */
    fun shouldShowActions(connectContextExists: Boolean, userDetails: UserDetails): Boolean = connectContextExists
}
