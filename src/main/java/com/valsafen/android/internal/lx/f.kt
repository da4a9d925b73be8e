package com.valsafen.android.internal.lx

/** Compose Destinations' navigator under its short name. */
typealias f = com.ramcosta.composedestinations.navigation.DestinationsNavigator
