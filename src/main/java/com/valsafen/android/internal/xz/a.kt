package com.valsafen.android.internal.xz

/** The device state under the name the profile's view model uses. */
typealias a = com.valsafen.android.internal.appstate.AppStateManager
