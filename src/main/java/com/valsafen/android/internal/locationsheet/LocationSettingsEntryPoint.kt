package com.valsafen.android.internal.locationsheet

import com.valsafen.android.internal.locationsettings.LocationSettingsChecker
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Hands the location settings checker to composables, which cannot take constructor injection. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface LocationSettingsEntryPoint {
    fun locationSettingsChecker(): LocationSettingsChecker
}
