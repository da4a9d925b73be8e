/*
 * Maps the API's scan error enum onto the domain ScanCodeError, one to one for each known
 * constant.
 */
package com.valsafen.android.internal.connection

import com.dravono.apps.android.coreapi.type.Core_ScanCodeError
import javax.inject.Inject

internal class ScanCodeErrorConverter @Inject constructor() {

    /**
     * The when is exhaustive over Core_ScanCodeError, so a new API constant breaks compilation
     * until it is mapped here; null means the server value was unrecognised.
     */
    fun toScanCodeError(scanCodeError: Core_ScanCodeError): ScanCodeError? {
        return when (scanCodeError) {
            Core_ScanCodeError.CODE_NOT_FOUND -> ScanCodeError.CODE_NOT_FOUND
            Core_ScanCodeError.FEATURE_NOT_ALLOWED -> ScanCodeError.FEATURE_NOT_ALLOWED
            Core_ScanCodeError.USER_NOT_IN_EVENT -> ScanCodeError.USER_NOT_IN_EVENT
            // Unrecognised server values have no domain counterpart
            Core_ScanCodeError.UNKNOWN__ -> null
        }
    }
}
