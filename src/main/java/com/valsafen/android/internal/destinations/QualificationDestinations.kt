/*
 * Declares the qualification flow's three destinations: the form, an event picker and an exhibitor
 * picker. Each picker receives its list in the route and sends the picked id back as a String. The
 * form gets its start parameters and back action from dependencies the host supplies, and it
 * listens for both pickers' results. Each picker builds its Direction by serialising its list into
 * the path. It rebuilds its arguments from a Bundle or a SavedStateHandle, and throws when the
 * list is absent.
 */
package com.valsafen.android.internal.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.valsafen.android.internal.event.Event
import com.valsafen.android.internal.navtype.eventArrayListNavType
import com.valsafen.android.internal.navtype.exhibitorArrayListNavType
import com.valsafen.android.internal.qualification.EventSelectionRoute
import com.valsafen.android.internal.qualification.ExhibitorSelectionRoute
import com.valsafen.android.internal.qualification.QualificationFormInitParams
import com.valsafen.android.internal.qualification.QualificationRoute
import com.valsafen.android.internal.qualification.SimpleExhibitorInfo

// The qualification graph's destinations in source form (what Compose Destinations would generate).

/** The form itself; the activity hands it the start parameters and the close action as dependencies. */
object MainDestination : DirectionDestinationSpec {
    override val baseRoute: String = "qualification_form_destination"
    /**
     * The form takes no arguments, so its route is just the base route.
     */
    override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        // require looks dependencies up by type. The host must supply a
        // QualificationFormInitParams and a () -> Unit, or require fails.
        val dependencies = buildDependencies()
        // Both recipients use stringNavType, matching the resultBackNavigator(stringNavType) that
        // each picker sends with, so the result types line up.
        QualificationRoute(
            parameters = dependencies.require<QualificationFormInitParams>(),
            navigator = destinationsNavigator,
            onBackPressed = dependencies.require<() -> Unit>(),
            exhibitorResultRecipient = resultRecipient<ExhibitorSelectionDestination, String>(stringNavType),
            eventResultRecipient = resultRecipient<EventSelectionDestination, String>(stringNavType),
        )
    }
}

/** The event picker, route `event_selection_destination/{events}`; its result is the picked id. */
object EventSelectionDestination : TypedDestinationSpec<EventSelectionNavArgs> {
    override val baseRoute: String = "event_selection_destination"
    /**
     * invoke fills the {events} placeholder with the serialised list. The argument declared below
     * reads it back under the same name.
     */
    override val route: String = "$baseRoute/{events}"
    override val arguments = listOf(navArgument("events") { type = eventArrayListNavType })

    /**
     * The list is serialised with the same nav type that argsFrom reads it with, so it rebuilds
     * unchanged.
     */
    override fun invoke(navArgs: EventSelectionNavArgs): Direction =
        Direction("$baseRoute/${eventArrayListNavType.serializeValue(navArgs.events)}")

    /**
     * Convenience overload: wraps the list in EventSelectionNavArgs and forwards it.
     */
    operator fun invoke(events: ArrayList<Event>): Direction = invoke(EventSelectionNavArgs(events))

    /**
     * A null bundle or a missing list throws RuntimeException, so args are never built without a
     * list.
     */
    override fun argsFrom(bundle: Bundle?): EventSelectionNavArgs = EventSelectionNavArgs(
        eventArrayListNavType.safeGet(bundle, "events") ?: throw RuntimeException("'events' argument is mandatory, but was not present!"),
    )

    /**
     * The same rule applies when restoring from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): EventSelectionNavArgs = EventSelectionNavArgs(
        eventArrayListNavType.get(savedStateHandle, "events") ?: throw RuntimeException("'events' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<EventSelectionNavArgs>.Content() {
        // The picker gets the list and a back navigator that returns a String to the form.
        EventSelectionRoute(navArgs.events, resultBackNavigator(stringNavType))
    }
}

/** The exhibitor picker, route `exhibitor_selection_destination/{exhibitors}`; its result is the picked id. */
object ExhibitorSelectionDestination : TypedDestinationSpec<ExhibitorSelectionNavArgs> {
    override val baseRoute: String = "exhibitor_selection_destination"
    override val route: String = "$baseRoute/{exhibitors}"
    /**
     * Same shape as the event picker, keyed by exhibitors, with exhibitorArrayListNavType on both
     * the write and read sides.
     */
    override val arguments = listOf(navArgument("exhibitors") { type = exhibitorArrayListNavType })

    override fun invoke(navArgs: ExhibitorSelectionNavArgs): Direction =
        Direction("$baseRoute/${exhibitorArrayListNavType.serializeValue(navArgs.exhibitors)}")

    /**
     * Convenience overload: wraps the list in ExhibitorSelectionNavArgs and forwards it.
     */
    operator fun invoke(exhibitors: ArrayList<SimpleExhibitorInfo>): Direction = invoke(ExhibitorSelectionNavArgs(exhibitors))

    /**
     * A null bundle or a missing list throws RuntimeException.
     */
    override fun argsFrom(bundle: Bundle?): ExhibitorSelectionNavArgs = ExhibitorSelectionNavArgs(
        exhibitorArrayListNavType.safeGet(bundle, "exhibitors")
            ?: throw RuntimeException("'exhibitors' argument is mandatory, but was not present!"),
    )

    /**
     * The same mandatory-list rule applies to a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ExhibitorSelectionNavArgs = ExhibitorSelectionNavArgs(
        exhibitorArrayListNavType.get(savedStateHandle, "exhibitors")
            ?: throw RuntimeException("'exhibitors' argument is mandatory, but was not present!"),
    )

    @Composable
    override fun DestinationScope<ExhibitorSelectionNavArgs>.Content() {
        // Sends the picked exhibitor id back as a String, which the form's
        // exhibitorResultRecipient receives.
        ExhibitorSelectionRoute(navArgs.exhibitors, resultBackNavigator(stringNavType))
    }
}
