package com.valsafen.android.internal.a60

/** The profile's shareable content (PersonProfile.slug); no compiled line reads its members yet. */
class f
