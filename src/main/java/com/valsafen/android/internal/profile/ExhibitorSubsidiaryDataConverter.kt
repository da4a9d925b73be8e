package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.fragment.SelfUser
import com.valsafen.android.internal.pagination.PaginationDataConverter
import javax.inject.Inject

/** The signed-in user's own data as a public profile: no requests to themself, no common connections. */
class ExhibitorSubsidiaryDataConverter @Inject constructor(private val paginationDataConverter: PaginationDataConverter) {

    fun convert(selfUser: SelfUser): ExhibitorAdvertisementWithRedirectUrl = with(selfUser.basicUserInfo) {
        ExhibitorAdvertisementWithRedirectUrl(
            PublicUserData(
                id, PublicPersonData(firstName, lastName, jobTitle, organization, pictureUrl, selfUser.bio, null),
                emptyList(), paginationDataConverter.convert(emptyList<BasicUserData>(), null), null,
            ),
        )
    }
}
