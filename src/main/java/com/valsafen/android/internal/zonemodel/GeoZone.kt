package com.valsafen.android.internal.zonemodel

/** A geofence of an app key: the SDK's GeoZone table. */
data class GeoZone(
    val id: String?,
    val appKey: String?,
    val latitude: Double,
    val longitude: Double,
    val radius: Int,
    val floor: Int
)
