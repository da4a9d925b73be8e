package com.valsafen.android.internal.model

/** Advert formats the SDK's BLE scan parses. */
enum class BeaconType { IBEACON, EDDYSTONE }
