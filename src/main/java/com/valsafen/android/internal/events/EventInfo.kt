package com.valsafen.android.internal.events

/** The event row data under the name the picker route uses. */
typealias EventInfo = com.valsafen.android.internal.event.EventRef
