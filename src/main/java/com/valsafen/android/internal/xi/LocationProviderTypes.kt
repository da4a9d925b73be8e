package com.valsafen.android.internal.xi

/** The floor plan's location-provider types under the names the positioning glue uses. */
typealias c = com.expofp.common.Location
typealias e = com.expofp.common.LocationProviderListener
