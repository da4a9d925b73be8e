package com.valsafen.android.internal.a60

/** The profile's shareable content (PersonProfile.slug): the link to the person's public profile. */
data class f(val url: String)
