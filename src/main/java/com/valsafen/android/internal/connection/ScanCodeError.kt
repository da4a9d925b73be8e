/*
 * Domain reasons a scanned code could not be resolved.
 */
package com.valsafen.android.internal.connection

enum class ScanCodeError {

    CODE_NOT_FOUND,
    FEATURE_NOT_ALLOWED,
    USER_NOT_IN_EVENT,
}
