/*
 * Outcomes of a scan. ScanEffect subtypes carry a step to take: open a profile, a link or a
 * qualification form, or show an error or an offline-scan dialog. ShowMessage carries text to
 * display.
 */
package com.dravono.apps.feature.scan.qrcode

import com.dravono.apps.core.data.db.room.model.OfflineScan

sealed class ScanResult2 {

    sealed class ScanEffect: ScanResult2() {
        data class OpenProfile(val redirection : ProfileTarget) : ScanEffect()

        data class OpenUniversalLink(val link : String) : ScanEffect()

        data class OpenQualificationForm(val eventId: String, val connectionId: String) : ScanEffect()

        data class RedirectToError(val result : ScanResult3) : ScanEffect()

        data class ShowOfflineScanDialog(val offlineScan : OfflineScan) : ScanEffect()
    }

    data class ShowMessage(val message : String) : ScanResult2()

}
