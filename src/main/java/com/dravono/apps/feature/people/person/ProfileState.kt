/*
 * A contact result is either the empty singleton or a loaded value.
 */
package com.dravono.apps.feature.people.person

import com.valsafen.android.internal.la0.x

internal sealed class ContactResult {
    object Empty : ContactResult()

    data class Loaded(val profile: x) : ContactResult()
}
