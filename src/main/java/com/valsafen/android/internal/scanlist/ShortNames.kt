package com.valsafen.android.internal.scanlist

/** The scan list's rows under the short names the offline scan list's view model uses. */
typealias a = Header
typealias j = OfflineScanWrapper
typealias k = ScanListItem
typealias o = ScannedUserWrapper
