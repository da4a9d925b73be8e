package com.valsafen.android.internal.yz

/** The clock under the name the session screens use; a() is now. */
typealias k = com.valsafen.android.internal.time.DateProvider
