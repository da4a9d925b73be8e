package com.valsafen.android.internal.xe

/** The names the survey SDK uses for Kermit's logger and severity. */
typealias k = co.touchlab.kermit.Logger
typealias u = co.touchlab.kermit.Severity
