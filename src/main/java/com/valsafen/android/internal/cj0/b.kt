package com.valsafen.android.internal.cj0

/** Hilt's entry-point annotation under the name the list fragments use. */
typealias b = dagger.hilt.android.AndroidEntryPoint
