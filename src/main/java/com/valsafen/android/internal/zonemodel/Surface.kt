package com.valsafen.android.internal.zonemodel

/**
 * A surface (floor plan) of an app key: the SDK's Surface table and its surface configuration.
 * Where [isOutdoor] is set, ResultProcessor turns the filter's local x/y into map coordinates:
 * x / [gain] / [masterLevel] + [latitude], y / [lowerFrequency] / [priority] + [longitude];
 * [area] is the floor it reports.
 */
data class Surface(
    val id: String?,
    val appKey: String?,
    val latitude: Double,
    val longitude: Double,
    val name: String?,
    val area: Int?,
    val isOutdoor: Boolean,
    val gain: Double?,
    val lowerFrequency: Double?,
    val label: String?,
    val minFrequency: Int?,
    val maxFrequency: Int?,
    val masterLevel: Double?,
    val priority: Double?,
    val minAltitude: Double?,
    val maxAltitude: Double?
)
