/*
 * Builds PublicUserData from a PublicUser fragment, handing the basics, the requests and the
 * common connections to injected converters.
 */
package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.fragment.PublicUser
import com.valsafen.android.internal.pagination.PaginationDataConverter
import com.valsafen.android.internal.request.BaseRequestDataConverter
import javax.inject.Inject

class PublicUserConverter @Inject constructor(
    private val baseRequestDataConverter: BaseRequestDataConverter,
    private val publicPersonDataConverter: PublicPersonDataConverter,
    private val paginationDataConverter: PaginationDataConverter
) {

    /**
     * Only pending requests whose union resolves to a received connection request are kept. Common
     * connections skip null nodes and nodes without basicUserInfo. A missing commonConnections
     * gives an empty list, and null page info is passed to the pagination converter.
     * socialNetworks stays null when it is absent rather than becoming empty.
     */
    fun convert(publicUser: PublicUser) = PublicUserData(
        id = publicUser.id,
        publicPersonData = publicPersonDataConverter.convertPublicUserBasics(publicUser.publicUserBasics),
        pendingRequests = publicUser.pendingRequests.mapNotNull { it.request.onCore_ConnectionRequestReceived }.map { baseRequestDataConverter.convert(it.baseRequest) },
        commonConnections = paginationDataConverter.convert(
            publicUser.commonConnections?.nodes?.mapNotNull { it?.basicUserInfo }?.map(publicPersonDataConverter::convertBasicUserInfo) ?: emptyList(),
            publicUser.commonConnections?.pageInfo?.pageInfo
        ),
        socialNetworks = publicUser.socialNetworks?.filterNotNull()?.map { it.socialNetwork },
        profileUrl = publicUser.profileUrl,
    )
}
