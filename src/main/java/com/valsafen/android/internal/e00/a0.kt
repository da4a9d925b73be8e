package com.valsafen.android.internal.e00

import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

/** The requests sent to the user (connection requests) as the profile answers them: accept (b) or decline (r). */
class a0 @Inject constructor(private val client: CoreApolloClient) {
    fun b(requestId: String): Completable = client.acceptRequest(requestId)

    fun r(requestId: String): Completable = client.rejectRequest(requestId)
}
