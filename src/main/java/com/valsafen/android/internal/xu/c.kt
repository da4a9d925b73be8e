package com.valsafen.android.internal.xu

/** The calendar library's day owner under the minified name the day binder uses. */
typealias c = com.kizitonwose.calendarview.model.DayOwner
