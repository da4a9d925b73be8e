package com.valsafen.android.internal.zonemodel

/**
 * The positioning settings of an app key (the SDK's Settings table), an update that
 * IpsController hands to the scan and the filter: [clutterThreshold] is the filter's reference
 * RSSI, [verticalResolution] and [horizontalResolution] its smoothing and window, [isCbsd] whether
 * samples are kept.
 */
data class SurfaceInfo(
    val id: String?,
    val types: List<String>?,
    val admins: List<String>?,
    val areaMin: Long?,
    val areaMax: Long?,
    val isCbsd: Boolean?,
    val isCbrs: Boolean?,
    val isGaa: Boolean?,
    val clutterThreshold: Double?,
    val isLte: Boolean?,
    val isLte2: Boolean?,
    val verticalResolution: Int?,
    val horizontalResolution: Int?,
    val timeZoneOffset: Int?,
    val timeZoneOffset2: Int?
) : com.valsafen.android.internal.gw0.p
