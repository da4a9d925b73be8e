package com.valsafen.android.internal.v30

/** The app coloring under the name the screens use. */
typealias a = com.valsafen.android.internal.coloring.AppColoring
