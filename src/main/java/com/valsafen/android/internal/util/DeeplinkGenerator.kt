package com.valsafen.android.internal.util

import javax.inject.Inject

/** Builds the app's deep links; the profile screen holds one. */
class DeeplinkGenerator @Inject constructor()
