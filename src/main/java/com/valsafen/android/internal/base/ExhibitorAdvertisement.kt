package com.valsafen.android.internal.base

/** The screen-state type under the name the Default screens use. */
typealias ExhibitorAdvertisement = DefaultState
