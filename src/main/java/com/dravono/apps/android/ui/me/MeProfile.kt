package com.dravono.apps.android.ui.me

import com.dravono.apps.android.coreapi.fragment.SelfUser
import com.valsafen.android.internal.model.ContactInfo

/** The signed-in user's header data on the Me screen; status is the user's status line (the schema has none yet). */
data class MeProfile(val userId: String, val data: ContactInfo, val status: String?) {
    companion object {
        fun from(user: SelfUser?): MeProfile? = user?.basicUserInfo?.let {
            MeProfile(it.id, ContactInfo(it.firstName.orEmpty(), it.lastName.orEmpty(), it.jobTitle, it.organization, it.pictureUrl), null)
        }
    }
}
