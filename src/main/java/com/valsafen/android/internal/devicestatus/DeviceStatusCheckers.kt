package com.valsafen.android.internal.devicestatus

/** The device status checkers under the names the status screen uses. */
typealias GpsEnabledChecker = com.valsafen.android.internal.checker.GpsEnabledChecker
typealias BluetoothEnabledChecker = com.valsafen.android.internal.checker.BluetoothEnabledChecker
