package com.valsafen.android.internal.zc0

/** What a positioning session signs in with. */
data class PelveVikInitialConfig(val token: String, val secret: String)

typealias d = PelveVikInitialConfig
