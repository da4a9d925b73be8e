package com.valsafen.android.internal.scanning

import com.dravono.apps.feature.scan.qrcode.QualifyAction
import com.valsafen.android.internal.connection.ScanCodeOutcome
import com.valsafen.android.internal.model.ContactInfo
import com.valsafen.android.internal.profilesheet.ProfileSheet

/** The scan screen: a lookup running, and the sheet shown after a found scan. */
data class ScanViewState(val isLoading: Boolean, val bottomSheet: QualifyBottomSheet? = null) {
    val profileSheet: ProfileSheet? get() = bottomSheet?.run { ProfileSheet(message, person, action) }
}

/** The sheet after a found scan: the message, the scanned person and the qualify action. */
data class QualifyBottomSheet(val message: String, val person: ContactInfo, val action: QualifyAction)

/** A found scan waiting for the user's choice on the sheet. */
data class PendingScan(val result: ScanCodeOutcome.Found, val eventId: String)
