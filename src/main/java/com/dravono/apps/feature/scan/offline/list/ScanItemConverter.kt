package com.dravono.apps.feature.scan.offline.list

import com.dravono.apps.feature.scan.qrcode.ProfileTarget
import com.valsafen.android.internal.i50.m
import com.valsafen.android.internal.i50.u
import javax.inject.Inject

/** A scanned person as a row of the scan list. */
typealias ScannedUser = ScanListItem

/** Turns the people that scans found (the profiles they lead to) into rows of the scan list. */
class ScanItemConverter @Inject constructor() {
    fun toScanListItem(user: ProfileTarget): ScannedUser = when (user) {
        is ProfileTarget.EventPerson -> ScanListItem.EventPerson(user.person)
        // A scan connects the user with the person scanned.
        is ProfileTarget.User -> ScanListItem.User(u(user.person.userId, user.person.contactInfo, m.CONNECTED, true, user.person.eventId))
        is ProfileTarget.ConnectionContact2 -> ScanListItem.Contact(user.contact.connectionId, user.contact.metadata, null)
    }
}
