package com.dravono.apps.core.data.model.user

import com.dravono.apps.android.coreapi.fragment.SelfUser

/** The signed-in user as the Me screen loads it: the profile, its language and its tickets. */
data class MeData(
    val user: SelfUser?,
    val language: String?,
    val areThereTickets: Boolean,
    val hasHiddenTicket: Boolean,
)
