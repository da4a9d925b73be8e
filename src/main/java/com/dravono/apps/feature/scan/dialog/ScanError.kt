package com.dravono.apps.feature.scan.dialog

/** Why a scanned code gave no profile: the argument "scan" of the scan-error dialog. */
enum class ScanError {
    UNKNOWN_CODE,
    SCAN_NOT_AVAILABLE,
}
