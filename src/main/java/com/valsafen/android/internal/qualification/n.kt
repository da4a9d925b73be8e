package com.valsafen.android.internal.qualification

/** The exhibitor row data under its short names. */
typealias n = SimpleExhibitorInfo
typealias ExhibitorAdvertisementWithProduct = SimpleExhibitorInfo
