package com.valsafen.android.internal.personcards

import com.dravono.apps.feature.people.R
import com.valsafen.android.internal.profile.UserDetails
import com.valsafen.android.internal.status.TextAndIconRes
import javax.inject.Inject

/** The presence label of a person: online or not; null when the person shows no presence. */
class UserStatusIconAndTitleGenerator @Inject constructor() {
    fun generate(userDetails: UserDetails): TextAndIconRes? =
        if (userDetails.isOnline) TextAndIconRes(R.string.person_status_online, R.drawable.ic_status_online) else null
}
