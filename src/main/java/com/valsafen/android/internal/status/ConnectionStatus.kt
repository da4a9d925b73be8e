package com.valsafen.android.internal.status

/** How the user stands to a scanned person, under the name the connection result mapper imports. */
typealias ConnectionStatus = com.valsafen.android.internal.contact.ConnectionStatus
