package com.valsafen.android.internal.spec

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec
import com.valsafen.android.internal.transitions.NavTransition

/** Compose Destinations' destination and route types under the names the graphs use. */
typealias DestinationSpec<T> = com.ramcosta.composedestinations.spec.TypedDestinationSpec<T>
typealias TypedRoute<T> = com.ramcosta.composedestinations.spec.TypedRoute<T>

/** A graph a nav host shows: its name, its destinations, where it starts and how it animates. */
abstract class NavGraphBase : DirectionNavHostGraphSpec {
    abstract val routeName: String
    abstract val transitions: NavTransition
    abstract override val startRoute: TypedRoute<Unit>

    override val route: String get() = routeName
    override val defaultTransitions: NavTransition get() = transitions
    override val defaultStartDirection: Direction get() = startRoute.invoke(Unit)
}

/** Marks a graph defined in the app. */
interface NavGraphDefinition
