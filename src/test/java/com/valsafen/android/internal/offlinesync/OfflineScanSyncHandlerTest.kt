/*
 * Checks OfflineScanSyncHandler.syncPendingScans on scans stored through a UtilsRepository over an
 * AppDatabase, with requests answered by the GraphqlStandInRule backend. Scans the backend accepts
 * are expected to leave storage. Refused scans stay with isValid false and their error code. Scans
 * that can't be sent, because there is no active network or the server is stopped, stay stored and
 * unsynced. The handler helper wires the same converters and AppStateManager for both tests.
 */
package com.valsafen.android.internal.offlinesync

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.standInCoreClient
import com.dravono.apps.core.data.db.room.model.ErrorCode
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import com.valsafen.android.internal.appstate.AppStateManager
import com.valsafen.android.internal.connection.ScanCodeErrorConverter
import com.valsafen.android.internal.connection.ScanCodeFailureConverter
import com.valsafen.android.internal.database.AppDatabase
import com.valsafen.android.internal.factories.UtilsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class OfflineScanSyncHandlerTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    @Test
    fun acceptedScansLeaveTheDeviceAndRefusedOnesKeepTheReason() = runBlocking {
        val scans = UtilsRepository(AppDatabase(ApplicationProvider.getApplicationContext()))
        val client = standInCoreClient()
        // saveOfflineScan returns the stored scan. It is then updated with a comment, tags and a
        // rating, so the sync carries qualification data and not only a code.
        val known = scans.saveOfflineScan("QR-U-3", "e-1")
        scans.updateOfflineScan(known.copy(comment = "Met at the stand", tags = listOf("VIP"), rating = 4f))
        // This second code is the one the backend is expected to refuse.
        scans.saveOfflineScan("QR-NOBODY", "e-1")

        handler(client, scans).syncPendingScans()

        // f() is read with blockingFirst for the current stored scans; only the refused scan
        // should remain.
        val left = scans.f().blockingFirst()
        assertEquals(listOf("QR-NOBODY"), left.map { it.code })
        assertFalse(left.single().isValid)
        // The refusal reason is kept on the stored scan itself, read here as
        // ErrorCode.CODE_NOT_FOUND.
        assertEquals(ErrorCode.CODE_NOT_FOUND, left.single().errorCode)
    }

    @Test
    fun scansThatCantBeSentStayPending() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val scans = UtilsRepository(AppDatabase(context))
        // One handler serves both sync attempts below, so the second attempt runs on the same
        // instance after the first found no network.
        val handler = handler(standInCoreClient(), scans)
        scans.saveOfflineScan("QR-U-3", "e-1")
        val connectivity = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // The active network is captured before it is cleared, so the second step can put it back.
        val network = context.getSystemService(ConnectivityManager::class.java).activeNetworkInfo

        // The device has no network: nothing is sent.
        connectivity.setActiveNetworkInfo(null)
        handler.syncPendingScans()
        // With no network the code is still stored after the sync.
        assertEquals(listOf("QR-U-3"), scans.offlineScans().map { it.code })

        // The server can't be reached: the scan stays for a later sync.
        connectivity.setActiveNetworkInfo(network)
        // Stopping the rule's server makes the request fail instead of being answered.
        backend.server.stop()
        handler.syncPendingScans()
        // The scan stays and isSynced is still false, so a failed request counts neither as a
        // refusal nor as a success.
        assertEquals(listOf("QR-U-3" to false), scans.offlineScans().map { it.code to it.isSynced })
    }

    private fun handler(client: CoreApolloClient, scans: UtilsRepository) = OfflineScanSyncHandler(
        client, scans, ScanCodeFailureConverter(ScanCodeErrorConverter()), AppStateManager(ApplicationProvider.getApplicationContext()),
    )
}
