package com.valsafen.android.internal.aj

/** The floor plan's events listener under the name the map glue uses. */
typealias c = com.expofp.fplan.FplanEventsListener
