package com.valsafen.android.internal.l90

import com.dravono.apps.feature.myvisits.meet.Slot
import com.valsafen.android.internal.c20.e
import javax.inject.Inject

/** A person's free slot as a meeting slot of [eventId], for the booking screens. */
class l @Inject constructor() {
    fun a(eventId: String, slot: e): Slot = Slot(slot.id, eventId, slot.placeId, slot.start)
}
