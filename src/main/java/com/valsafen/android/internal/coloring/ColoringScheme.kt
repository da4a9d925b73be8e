package com.valsafen.android.internal.coloring

/** The app's colours under the name the custom-field holders use. */
typealias ColoringScheme = AppColoring
