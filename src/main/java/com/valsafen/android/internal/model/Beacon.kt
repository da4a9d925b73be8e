package com.valsafen.android.internal.model

/**
 * A beacon of the positioning backend, also the SDK's local beacon table. [id] is the key that
 * adverts are matched with (iBeacon "uuid major minor", Eddystone "namespace instance", as ByteUtils
 * joins them); [position] holds the beacon's local "x,y" on its surface.
 */
data class Beacon(
    val id: String,
    val surfaceId: String?,
    val position: String?,
    val txPower: Int,
    val name: String?,
    val type: BeaconType?
)
