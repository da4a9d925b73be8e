package com.valsafen.android.internal.factories

import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.offlinesync.OfflineScanSyncHandler
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import kotlinx.coroutines.rx3.rxCompletable

/** The signed-in user's data on the backend: Z() updates the profile, U() sends the scans taken offline. */
class p0 @Inject constructor(private val client: CoreApolloClient, private val offlineScanSyncHandler: OfflineScanSyncHandler) {
    fun Z(input: Core_UserInput): Completable = client.updateUser(input)

    fun U(): Completable = rxCompletable { offlineScanSyncHandler.syncPendingScans() }
}
