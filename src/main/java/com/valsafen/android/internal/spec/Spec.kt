package com.valsafen.android.internal.spec

import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec
import com.ramcosta.composedestinations.spec.TypedRoute

/** A graph a nav host shows: its name, its destinations, where it starts and how it animates. */
abstract class NavGraphBase : DirectionNavHostGraphSpec {
    abstract val routeName: String
    abstract val transitions: NavHostAnimatedDestinationStyle
    abstract override val startRoute: TypedRoute<Unit>

    override val route: String get() = routeName
    override val defaultTransitions: NavHostAnimatedDestinationStyle get() = transitions
    override val defaultStartDirection: Direction get() = startRoute.invoke(Unit)
}

/** Marks a graph defined in the app. */
interface NavGraphDefinition
