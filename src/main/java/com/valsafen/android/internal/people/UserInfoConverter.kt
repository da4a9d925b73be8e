/*
 * Copies the API's online flag and status into UserInfo; null input gives null.
 */
package com.valsafen.android.internal.people

import javax.inject.Inject

class UserInfoConverter @Inject constructor() {
    fun convert(userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo?): UserInfo? =
        userInfo?.let { UserInfo(it.isOnline, it.status) }
}
