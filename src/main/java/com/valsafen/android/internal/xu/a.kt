package com.valsafen.android.internal.xu

/** The calendar library's day model under the minified name the day binder uses. */
typealias a = com.kizitonwose.calendarview.model.CalendarDay
