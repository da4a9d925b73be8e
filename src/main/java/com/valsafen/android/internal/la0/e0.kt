package com.valsafen.android.internal.la0

/** The state of the profile's contact-rating hint. */
enum class e0 {
    HIDDEN,
    SHOWN,
    RATED,
}
