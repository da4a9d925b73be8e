package com.dravono.apps.feature.people.mask

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the masked-person stream tells the profile: the user's profile mask, or that there is none. */
sealed interface Mask

object NoMask : Mask

/** The user's own profile as others are shown it; handed on to the profile-mask screen. */
@Parcelize
data class ProfileMask(val userId: String) : Mask, Parcelable
