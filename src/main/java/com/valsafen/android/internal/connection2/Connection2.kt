/*
 * Result of resolving one connection: either a registered user's data or a stored contact profile,
 * so callers can match both cases exhaustively.
 */
package com.valsafen.android.internal.connection2

import com.valsafen.android.internal.profile.ContactProfile
import com.valsafen.android.internal.profile.ConnectionUserData

internal sealed class Connection2 {
    data class UserConnection(val connectionUser: ConnectionUserData) : Connection2()
    data class ContactConnection(val connectionContact: ContactProfile) : Connection2()
}
