package com.valsafen.android.internal.theme

/** The app coloring under the name the session screens use. */
typealias Coloring = com.valsafen.android.internal.coloring.AppColoring
