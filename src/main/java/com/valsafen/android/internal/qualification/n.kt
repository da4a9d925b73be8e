package com.valsafen.android.internal.qualification

/** The exhibitor row data under its short name. */
typealias n = SimpleExhibitorInfo
