package com.valsafen.android.internal.factories

import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/** The signed-in user's profile on the backend: Z() updates it. */
class p0 @Inject constructor(private val client: CoreApolloClient) {
    fun Z(input: Core_UserInput): Completable = client.updateUser(input)
}
