package com.valsafen.android.internal.model

/** A person that a profile list shows, under the name the profile list uses. */
typealias SimplePersonProfile = PersonBase
