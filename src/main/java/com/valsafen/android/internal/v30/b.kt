package com.valsafen.android.internal.v30

/** The coloring manager under the name the screens use. */
typealias b = com.valsafen.android.internal.coloring.AppColoringManager
