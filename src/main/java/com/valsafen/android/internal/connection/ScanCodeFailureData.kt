/*
 * Domain payload for a failed scan; errorCode is null for unrecognised server errors.
 */
package com.valsafen.android.internal.connection

data class ScanCodeFailureData(
    val errorRedirectUrl: String?,
    val errorCode: ScanCodeError?,
)
