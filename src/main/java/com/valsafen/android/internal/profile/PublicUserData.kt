/*
 * Holds a converted public user profile.
 */
package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.valsafen.android.internal.pagination.PaginatedData
import com.valsafen.android.internal.request.PendingRequest

/**
 * socialNetworks may be null when the source omitted it, while pendingRequests is always a list;
 * profileUrl defaults to null.
 */
data class PublicUserData(
    val id: String,
    val publicPersonData: PublicPersonData,
    val pendingRequests: List<PendingRequest>,
    val commonConnections: PaginatedData<BasicUserData>,
    val socialNetworks: List<SocialNetwork>?,
    val profileUrl: String? = null,
)
