/*
 * Either opens the profile at once or shows a sheet with one action.
 */
package com.dravono.apps.feature.scan.qrcode

internal sealed class QualifyNavigation {
    data class ShowBottomSheetWithAction(val mainAction: QualifyAction): QualifyNavigation()

    data object RedirectToProfileDirectly : QualifyNavigation()
}
