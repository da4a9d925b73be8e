package com.valsafen.android.internal.yu

/** The calendar library's cell holder under the minified name the app's holder extends. */
typealias r = com.kizitonwose.calendarview.ui.ViewContainer
