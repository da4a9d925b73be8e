package com.valsafen.android.internal.q40

/** The event row data under its short name. */
typealias e = com.valsafen.android.internal.event.EventRef
