package com.valsafen.android.internal.factories

/** The user repository (e00.p0) under the name the settings and scan screens import it by. */
typealias p0 = com.valsafen.android.internal.e00.p0
