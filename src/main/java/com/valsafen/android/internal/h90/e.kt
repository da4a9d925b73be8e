package com.valsafen.android.internal.h90

/** The app's navigator under the name the my-visits lists use. */
typealias e = com.valsafen.android.internal.navigation.Navigator
