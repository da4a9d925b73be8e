package com.valsafen.android.internal.transitionstyles

import com.ramcosta.composedestinations.animations.defaults.DefaultFadingTransitions
import com.valsafen.android.internal.transitions.NavTransition

/** The graphs' default transition: fading. */
object TransitionDefaults {
    val defaultTransition: NavTransition get() = DefaultFadingTransitions
}
