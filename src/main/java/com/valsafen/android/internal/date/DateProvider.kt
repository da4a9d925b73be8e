package com.valsafen.android.internal.date

/** The name SpecificRefinerFormEventObserver uses for the app's DateProvider. */
typealias DateProvider = com.valsafen.android.internal.time.DateProvider
