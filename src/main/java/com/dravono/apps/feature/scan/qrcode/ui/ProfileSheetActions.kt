package com.dravono.apps.feature.scan.qrcode.ui

import com.dravono.apps.feature.scan.qrcode.QrCodeScanViewModel

// The view model's sheet state and actions under the names ProfileScanComponentComposeView calls.
internal val QrCodeScanViewModel.profileSheetState get() = stateFlow

internal fun QrCodeScanViewModel.onProfileOverviewOpenFull() = onSkipQualifier()

internal fun QrCodeScanViewModel.onProfileSheetClose() = dismissBottomSheet()

internal fun QrCodeScanViewModel.onProfileSheetActionDone() = openQualificationForm()
