package com.valsafen.android.internal.j00

/** The event type under the name BaseViewModel's registration code uses. */
typealias h = com.dravono.apps.core.data.db.room.model.event.Event
