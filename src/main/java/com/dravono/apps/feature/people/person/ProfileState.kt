package com.dravono.apps.feature.people.person

import com.valsafen.android.internal.la0.x

/**
 * Empty carries no data; Loaded always wraps exactly one profile.
 */
internal sealed class ProfileState {
    object Empty : ProfileState()

    data class Loaded(val profile: x) : ProfileState()
}
