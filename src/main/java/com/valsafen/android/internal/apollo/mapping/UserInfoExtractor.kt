/*
 * Takes the updated user's BasicUserInfo out of an update-user mutation result for an RxJava map
 * step.
 */
package com.valsafen.android.internal.apollo.mapping

import com.dravono.apps.android.coreapi.UpdateUserSimpleMutation
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import io.reactivex.rxjava3.functions.Function

internal object UserInfoExtractor : Function<UpdateUserSimpleMutation.Data, BasicUserInfo> {

    /**
     * Missing info or fragment throws IllegalArgumentException with the message "Information not
     * returned".
     */
    override fun apply(data: UpdateUserSimpleMutation.Data): BasicUserInfo =
        requireNotNull(data.info?.basicUserInfo) { "Information not returned" }

}
