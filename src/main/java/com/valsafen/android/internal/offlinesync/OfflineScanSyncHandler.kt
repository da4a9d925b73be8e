package com.valsafen.android.internal.offlinesync

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.dravono.apps.android.coreapi.type.Core_TagTypeEnum
import com.dravono.apps.android.coreapi.type.Core_TagInput
import com.dravono.apps.core.data.db.room.model.ErrorCode
import com.valsafen.android.internal.appstate.AppStateManager
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.connection.ScanCodeFailureConverter
import com.valsafen.android.internal.factories.UtilsRepository
import kotlinx.coroutines.rx3.await
import javax.inject.Inject

/**
 * Sends the scans taken offline to the server with their tags, comment and rating. An accepted scan
 * becomes a connection there and leaves the device; a refused one stays, marked invalid with the
 * server's reason. Scans that can't be sent (no network, server unreachable) stay pending.
 */
class OfflineScanSyncHandler @Inject internal constructor(
    private val coreClient: CoreApolloClient,
    private val utilsRepository: UtilsRepository,
    private val scanCodeFailureConverter: ScanCodeFailureConverter,
    private val appStateManager: AppStateManager,
) {
    suspend fun syncPendingScans() {
        if (!appStateManager.isOnline()) return
        for (scan in utilsRepository.offlineScans().filter { !it.isSynced }) {
            val result = try {
                coreClient.scanCode(
                    content = scan.code,
                    eventId = scan.eventId,
                    note = scan.comment,
                    tags = scan.tags?.map { Core_TagInput(value = it, type = Core_TagTypeEnum.USER) },
                    rating = scan.rating?.toDouble(),
                ).await().scanCode.scanCodeResult
            } catch (unreachable: ApolloNetworkException) {
                return
            }
            val failure = result.onCore_ScanCodeFailure
            if (failure == null) {
                utilsRepository.deleteOfflineScan(scan)
            } else {
                val errorCode = scanCodeFailureConverter.toScanCodeFailureData(failure).errorCode
                utilsRepository.updateOfflineScan(
                    scan.copy(isValid = false, isSynced = true, errorCode = errorCode?.let { ErrorCode.valueOf(it.name) }),
                )
            }
        }
    }
}
