/*
 * Checks that ScanCodeFailureConverter, with a ScanCodeErrorConverter, turns the failure results
 * of real scanCode calls into ScanCodeFailureData with the matching ScanCodeError. failure calls
 * the client, takes the failure branch of the result and converts it. A result that is not a
 * failure makes the !! throw and fails the test.
 */
package com.valsafen.android.internal.connection

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dravono.apps.backend.GraphqlStandInRule
import com.dravono.apps.backend.standInCoreClient
import com.valsafen.android.internal.apollo.mapping.CoreApolloClient
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ScanCodeFailureConverterTest {
    @get:Rule
    val backend = GraphqlStandInRule()

    private lateinit var client: CoreApolloClient

    @Before
    fun setUp() {
        client = standInCoreClient()
    }

    private fun failure(content: String, eventId: String?) = ScanCodeFailureConverter(ScanCodeErrorConverter())
        .toScanCodeFailureData(client.scanCode(content, eventId).blockingGet().scanCode.scanCodeResult.onCore_ScanCodeFailure!!)

    @Test
    fun theServersRefusalsKeepTheirReason() {
        // The first field is expected to stay null in every case: a code nobody owns, a code for a
        // feature that is not allowed, and a known attendee scanned in e-2.
        assertEquals(ScanCodeFailureData(null, ScanCodeError.CODE_NOT_FOUND), failure("QR-NOBODY", "e-1"))
        assertEquals(ScanCodeFailureData(null, ScanCodeError.FEATURE_NOT_ALLOWED), failure("QR-FEATURE", "e-1"))
        // An attendee of another event is not in this one.
        assertEquals(ScanCodeFailureData(null, ScanCodeError.USER_NOT_IN_EVENT), failure("QR-EP-3", "e-2"))
    }
}
