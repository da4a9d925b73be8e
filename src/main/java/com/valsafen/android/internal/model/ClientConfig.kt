package com.valsafen.android.internal.model

/** Collection and report settings of an app key, as the positioning backend sends them. */
data class ClientConfig(
    val apiKey: String?,
    val trackedUuids: List<String>,
    val excludedUuids: List<String>,
    val collectInterval: Long?,
    val collectDuration: Long?,
    val collectEnabled: Boolean?,
    val reportEnabled: Boolean?,
    val uploadEnabled: Boolean?,
    val rssiThreshold: Double?,
    val debug: Boolean,
    val reportIndefinite: Boolean,
    val reportInterval: Int?,
    val reportDuration: Int?,
    val scanInterval: Int?,
    val scanDuration: Int?
)
