/*
 * Two outcomes a scan can end in when it does not lead to a profile, each carrying the scanned
 * content.
 */
package com.dravono.apps.feature.scan.qrcode

sealed class ScanResult3 {
    data class ScanNotAvailable(val redirectUrl: String?, val content: String) : ScanResult3()

    data class UnknownCode(val redirectUrl: String?, val content: String) : ScanResult3()
}
