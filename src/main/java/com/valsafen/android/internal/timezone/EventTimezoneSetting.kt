package com.valsafen.android.internal.timezone

import java.time.ZoneId

/** The zone that times are shown in: the event's own zone, or the device's when the user prefers it. */
data class EventTimezoneSetting(val zoneId: ZoneId)
