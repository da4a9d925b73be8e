package com.valsafen.android.internal.dj

/** The floor plan's models under the names the map glue uses. */
typealias a = com.expofp.fplan.Bookmark
typealias d = com.expofp.fplan.Details
typealias g = com.expofp.fplan.FloorPlanBoothBase
typealias j = com.expofp.fplan.Route
typealias m = com.expofp.fplan.Settings
