package com.valsafen.android.internal.transitions

/** A nav host's default transition style. */
typealias NavTransition = com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
