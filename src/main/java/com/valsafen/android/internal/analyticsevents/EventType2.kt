package com.valsafen.android.internal.analyticsevents

/**
 * Each id is sent as the second element of every serialized event, so changing one changes what
 * the server receives.
 */
enum class EventType2(val id: Int) {

    // impression related events
    NEW_IMPRESSION(1),

    // general error message
    VALSAFEN_ERROR(4),

    // invalid licence message
    VALSAFEN_INVALID_LICENSE(5)
}
