/*
 * Gives the navigation graphs one default animated style, the library's fading transitions,
 * returned by a getter on each read.
 */
package com.valsafen.android.internal.transitionstyles

import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.animations.defaults.DefaultFadingTransitions

/** The graphs' default transition: fading. */
object TransitionDefaults {
    val defaultTransition: NavHostAnimatedDestinationStyle get() = DefaultFadingTransitions
}
