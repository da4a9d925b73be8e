/*
 * Main sheet action: qualify now, or already qualified, with byMe.
 */
package com.dravono.apps.feature.scan.qrcode

sealed class QualifyAction {
    data object Qualify : QualifyAction()

    data class LeadAlreadyQualified(val byMe: Boolean): QualifyAction()
}
