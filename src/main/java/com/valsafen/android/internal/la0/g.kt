package com.valsafen.android.internal.la0

import com.dravono.apps.feature.myvisits.meet.Slot

/** A meeting the connection request can offer: the person's first free [slot] at [eventId], with [person]. */
data class g(val eventId: String, val slot: Slot, val person: k)
