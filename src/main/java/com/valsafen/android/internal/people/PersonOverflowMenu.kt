package com.valsafen.android.internal.people

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The payload of the profile's overflow sheet (block, report): it names no item, the chosen menu id does. */
@Parcelize
class PersonOverflowMenu : Parcelable
