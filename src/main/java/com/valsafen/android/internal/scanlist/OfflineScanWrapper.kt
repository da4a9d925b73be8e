/*
 * Wraps an offline scan as a list item; scanResult returns that same scan.
 */
package com.valsafen.android.internal.scanlist

import com.valsafen.android.internal.scan.OfflineScan

data class OfflineScanWrapper(val scan: OfflineScan) : ScanListItem() {
    val scanResult: OfflineScan
        get() = scan
}
