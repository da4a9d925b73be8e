package com.valsafen.android.internal.model

/** Per-device-model calibration from the positioning backend. */
data class DeviceConfigEntry(
    val manufacturer: String,
    val model: String,
    val rssiOffset: Double,
    val rssiScale: Double,
    val apiKey: String?,
    val scanMode: Int?,
    val batchScan: Boolean,
    val accelScale: Double,
    val rotationScale: Double,
    val label: String?,
    val scanInterval: Int?,
    val scanWindow: Int?,
    val minRssi: Double?,
    val maxRssi: Double?,
    val minDistance: Double?,
    val maxDistance: Double?
)
