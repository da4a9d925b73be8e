package com.dravono.apps.core.data.db.room.model.event

/** The tabs of an event's "my visits" screen. */
data class MyVisitsConfig(val tabs: List<String>)
