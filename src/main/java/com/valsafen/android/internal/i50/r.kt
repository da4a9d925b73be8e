package com.valsafen.android.internal.i50

/** The exhibitor row data under its short name. */
typealias r = com.valsafen.android.internal.qualification.SimpleExhibitorInfo
