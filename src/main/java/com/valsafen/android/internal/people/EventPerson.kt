package com.valsafen.android.internal.people

import com.valsafen.android.internal.data.Aggregation

/** A person taking part in an event or community. */
data class EventPerson(
    val id: String,
    val userId: String?,
    val firstName: String?,
    val lastName: String?,
    val jobTitle: String?,
    val organization: String?,
    val photoUrl: String?,
    val userInfo: UserInfo?,
    val type: String?,
    val aggregation: Aggregation?,
    val communityId: String,
)

/** Whether the person is online now, and the status they show. */
data class UserInfo(val isOnline: Boolean, val status: String?)
