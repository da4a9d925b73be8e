package com.valsafen.android.internal.y00

/** What a registration returns: the event as it now stands. */
typealias g = com.dravono.apps.core.data.db.room.model.event.Event
