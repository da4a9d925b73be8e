package com.dravono.apps.feature.scan.qrcode

import com.valsafen.android.internal.i50.k
import com.valsafen.android.internal.i50.q

/**
 * This is the redirection carried by OpenProfile; exactly one variant applies per target.
 */
sealed class ProfileTarget {

    internal data class EventPerson(val person : q): ProfileTarget()
    internal data class ConnectionContact(val contact: k.a): ProfileTarget()
    internal data class User(val user: k.c): ProfileTarget()

}
