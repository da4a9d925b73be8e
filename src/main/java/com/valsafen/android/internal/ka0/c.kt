package com.valsafen.android.internal.ka0

import com.dravono.apps.feature.people.mask.ProfileMask
import com.valsafen.android.internal.profile.x0
import javax.inject.Inject

/** The profile mask of a user: only the signed-in user has one (their profile as others see it). */
class c @Inject constructor() {
    fun b(user: x0): ProfileMask? = (user as? x0.c)?.let { ProfileMask(it.d().f().id) }
}
