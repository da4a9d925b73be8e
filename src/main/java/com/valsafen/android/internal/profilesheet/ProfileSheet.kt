package com.valsafen.android.internal.profilesheet

import com.dravono.apps.feature.scan.qrcode.QualifyAction
import com.valsafen.android.internal.model.ContactInfo

/** The sheet after a scan: its title, the scanned person and the qualify action it offers. */
data class ProfileSheet(val title: String, val contactInfo: ContactInfo, val mainAction: QualifyAction)
