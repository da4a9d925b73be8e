/*
 * Turns an API scan failure fragment into ScanCodeFailureData, passing the redirect URL through
 * unchanged and delegating the error code to ScanCodeErrorConverter.
 */
package com.valsafen.android.internal.connection

import com.dravono.apps.android.coreapi.fragment.ScanCodeResult
import javax.inject.Inject

internal class ScanCodeFailureConverter @Inject constructor(
    private val scanCodeErrorConverter: ScanCodeErrorConverter,
) {

    /**
     * errorCode is null when the server sent an unrecognised error value.
     */
    fun toScanCodeFailureData(scanCodeFailure: ScanCodeResult.OnCore_ScanCodeFailure): ScanCodeFailureData {
        return ScanCodeFailureData(
            errorRedirectUrl = scanCodeFailure.errorRedirectUrl,
            errorCode = scanCodeErrorConverter.toScanCodeError(scanCodeFailure.errorCode),
        )
    }
}
