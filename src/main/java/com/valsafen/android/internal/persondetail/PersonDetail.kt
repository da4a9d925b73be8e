package com.valsafen.android.internal.persondetail

/** A person in the profile's common-connections card. */
typealias PersonDetailModel = com.valsafen.android.internal.users.SimpleUser

/** The profile's header row, as the profile screen looks it up. */
typealias ProfileHeaderViewHolder = com.valsafen.android.internal.aboutme.GeneralCardViewHolder
