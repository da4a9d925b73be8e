package com.valsafen.android.internal.profile

import com.dravono.apps.android.coreapi.fragment.BasicPersonInfo
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.fragment.PublicPersonBasics
import com.dravono.apps.android.coreapi.fragment.PublicUserBasics
import com.valsafen.android.internal.people.UserInfo
import com.valsafen.android.internal.people.UserInfoConverter
import javax.inject.Inject

/** What anyone may see of a person: name, job, picture, bio and presence. */
data class PublicPersonData(
    val firstName: String?,
    val lastName: String?,
    val jobTitle: String?,
    val organization: String?,
    val pictureUrl: String?,
    val bio: String?,
    val userInfo: UserInfo?,
)

/** A user as a row of a people list shows them. */
data class BasicUserData(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val jobTitle: String?,
    val organization: String?,
    val pictureUrl: String?,
)

class PublicPersonDataConverter @Inject constructor(private val userInfoConverter: UserInfoConverter) {

    fun convertPublicUserBasics(basics: PublicUserBasics): PublicPersonData = with(basics.basicUserInfo) {
        PublicPersonData(firstName, lastName, jobTitle, organization, pictureUrl, basics.bio, userInfoConverter.convert(basics.userInfo?.userInfo))
    }

    /** A contact has no bio and no presence. */
    fun convert(basics: PublicPersonBasics): PublicPersonData = with(basics.basicPersonInfo) {
        PublicPersonData(firstName, lastName, jobTitle, organization, pictureUrl, null, null)
    }

    fun convertBasicUserInfo(info: BasicUserInfo): BasicUserData =
        BasicUserData(info.id, info.firstName, info.lastName, info.jobTitle, info.organization, info.pictureUrl)

    /** A user of a connection list: the basic info holds no presence, so none is shown. */
    fun fromBasicUserInfo(info: BasicUserInfo): ExhibitorAdvertisement = with(info) {
        ExhibitorAdvertisement(firstName, lastName, jobTitle, organization, pictureUrl, UserInfo(false, null))
    }

    /** A recorded contact: it has no presence. */
    fun fromBasicPersonInfo(info: BasicPersonInfo): ExhibitorAdvertisement = with(info) {
        ExhibitorAdvertisement(firstName, lastName, jobTitle, organization, pictureUrl, UserInfo(false, null))
    }
}
