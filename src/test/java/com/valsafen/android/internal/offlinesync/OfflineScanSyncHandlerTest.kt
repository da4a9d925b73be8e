package com.valsafen.android.internal.offlinesync

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.standInCoreClient
import com.dravono.apps.core.data.db.room.model.ErrorCode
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

@RunWith(AndroidJUnit4::class)
class OfflineScanSyncHandlerTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    @Test
    fun acceptedScansLeaveTheDeviceAndRefusedOnesKeepTheReason() = runBlocking {
        val scans = UtilsRepository(AppDatabase(ApplicationProvider.getApplicationContext()))
        val client = standInCoreClient()
        val known = scans.saveOfflineScan("QR-U-3", "e-1")
        scans.updateOfflineScan(known.copy(comment = "Met at the stand", tags = listOf("VIP"), rating = 4f))
        scans.saveOfflineScan("QR-NOBODY", "e-1")

        OfflineScanSyncHandler(client, scans, ScanCodeFailureConverter(ScanCodeErrorConverter())).syncPendingScans()

        val left = scans.f().blockingFirst()
        assertEquals(listOf("QR-NOBODY"), left.map { it.code })
        assertFalse(left.single().isValid)
        assertEquals(ErrorCode.CODE_NOT_FOUND, left.single().errorCode)
    }
}
