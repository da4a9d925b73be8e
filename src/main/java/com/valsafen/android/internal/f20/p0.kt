package com.valsafen.android.internal.f20

/** The self user's custom fields at an event, under the name the person profile facade reads them by. */
typealias p0 = com.valsafen.android.internal.profile.SelfCustomFields
