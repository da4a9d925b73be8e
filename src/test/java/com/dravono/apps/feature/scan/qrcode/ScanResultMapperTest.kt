/*
 * Checks that ScanResultMapper keeps the failure's redirect link for a refused scan but drops it
 * for a code that was not found, and passes the scanned content through in both results.
 */
package com.dravono.apps.feature.scan.qrcode

import com.valsafen.android.internal.connection.ScanCodeError
import com.valsafen.android.internal.connection.ScanCodeFailureData
import com.valsafen.android.internal.converter.EventPersonConverter
import com.valsafen.android.internal.converter.SimplePersonDataConverter
import org.junit.Assert.assertEquals
import org.junit.Test

class ScanResultMapperTest {
    private val mapper = ScanResultMapper(EventPersonConverter(), SimplePersonDataConverter())

    @Test
    fun anUnknownCodeDropsTheRedirectWhileARefusalKeepsIt() {
        // CODE_NOT_FOUND maps to UnknownCode with a null first value, even though the failure
        // carried a link.
        assertEquals(
            ScanResult3.UnknownCode(null, "c"),
            mapper.mapScanCodeFailure(ScanCodeFailureData("https://help.example/scan", ScanCodeError.CODE_NOT_FOUND), "c"),
        )
        assertEquals(
            ScanResult3.ScanNotAvailable("https://help.example/scan", "c"),
            mapper.mapScanCodeFailure(ScanCodeFailureData("https://help.example/scan", ScanCodeError.USER_NOT_IN_EVENT), "c"),
        )
    }
}
