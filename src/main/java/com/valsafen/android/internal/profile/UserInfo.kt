/*
 * Pairs a user's details with the list of their pending requests.
 */
package com.valsafen.android.internal.profile

import com.valsafen.android.internal.requests.PendingRequest

data class UserInfo(
    val pendingRequests: List<PendingRequest>,
    val userDetails: UserDetails
)
