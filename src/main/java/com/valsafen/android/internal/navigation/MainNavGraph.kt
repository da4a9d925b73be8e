/*
 * Declares the navigation graph routed as "main". It opens at MainDestination, holds the main,
 * exhibitor selection and event selection destinations, and animates between them with the default
 * transition style.
 */
package com.valsafen.android.internal.navigation

import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedRoute
import com.valsafen.android.internal.destinations.EventSelectionDestination
import com.valsafen.android.internal.destinations.ExhibitorSelectionDestination
import com.valsafen.android.internal.destinations.MainDestination
import com.valsafen.android.internal.spec.NavGraphBase
import com.valsafen.android.internal.spec.NavGraphDefinition
import com.valsafen.android.internal.transitionstyles.TransitionDefaults

object MainNavGraph : NavGraphBase(), NavGraphDefinition {
    override val startRoute: TypedRoute<Unit> = MainDestination
    /**
     * Builds a fresh list on each read, and the start route is one of its entries.
     */
    override val destinations: List<TypedDestinationSpec<*>>
        get() = listOf(
            MainDestination,
            ExhibitorSelectionDestination,
            EventSelectionDestination,
        )
    override val transitions: NavHostAnimatedDestinationStyle = TransitionDefaults.defaultTransition
    /**
     * Names this graph's route. toString below returns the object name, not this value.
     */
    override val routeName: String = "main"

    override fun toString(): String = "MainNavGraph"
}
