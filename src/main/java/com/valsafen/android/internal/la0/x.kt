package com.valsafen.android.internal.la0

import com.dravono.apps.feature.people.person.PersonProfile
import com.valsafen.android.internal.h00.b
import java.util.Optional

/** A person's profile (f) with the qualification of the contact still waiting on the device to be sent (e), if any. */
internal data class x(private val profile: PersonProfile, private val contactInfo: Optional<b>) {
    fun f(): PersonProfile = profile

    fun e(): b? = contactInfo.orElse(null)
}
