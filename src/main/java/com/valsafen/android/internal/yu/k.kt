package com.valsafen.android.internal.yu

/** The calendar library's day binder under the minified name the app's binder implements. */
typealias k<T> = com.kizitonwose.calendarview.ui.DayBinder<T>
