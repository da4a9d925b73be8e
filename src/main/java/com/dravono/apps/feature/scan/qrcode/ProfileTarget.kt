/*
 * Wraps the record behind a profile to open: a person of type q, a connection contact, or a person
 * contact record.
 */
package com.dravono.apps.feature.scan.qrcode

import com.valsafen.android.internal.contact.ContactRecord
import com.valsafen.android.internal.i50.q

sealed class ProfileTarget {

    internal data class EventPerson(val person : q): ProfileTarget()
    internal data class ConnectionContact2(val contact: ContactRecord.Connection): ProfileTarget()
    internal data class User(val person: ContactRecord.Person): ProfileTarget()

}
