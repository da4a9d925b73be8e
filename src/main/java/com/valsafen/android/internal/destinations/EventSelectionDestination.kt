/*
 * Describes a navigation destination whose route carries one "events" argument holding a list of
 * Event values. buildRoute and invoke turn a list into a concrete route, a_5 and b_5 read the list
 * back from a SavedStateHandle or a Bundle, and i shows EventSelectionScreen with that list and
 * the value from mx.d.b. The key "events" is repeated in c(), routePattern, a_5 and b_5, so all
 * four must change together.
 */
package com.valsafen.android.internal.destinations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.valsafen.android.internal.ox.b
import com.valsafen.android.internal.ox.f
import com.valsafen.android.internal.ox.j
import com.valsafen.android.internal.ox.t
import com.valsafen.android.internal.l4.l
import com.valsafen.android.internal.l4.p3
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.l4.z
import com.valsafen.android.internal.navtype.eventArrayListNavType
import com.valsafen.android.internal.nx.g
import com.valsafen.android.internal.event.Event
import com.valsafen.android.internal.qualification.EventSelectionScreen
import com.valsafen.android.internal.rb.k
import com.valsafen.android.internal.w4.u

/**
 * Single shared instance whose fields are all read-only.
 */
@u(parameters = 1)
object EventSelectionDestination : b(), t<EventSelectionNavArgs> {
    override fun e(): String = routePattern

    override fun d(): String = route

    override fun g(): com.valsafen.android.internal.ox.d = t.a.d(this)

    /**
     * Declares exactly one argument, "events", whose nav type EventsArgumentConfig sets.
     */
    override fun c(): kotlin.collections.List<com.valsafen.android.internal.rb.j> =
        kotlin.collections.listOf<com.valsafen.android.internal.rb.j>(k.a("events", EventsArgumentConfig))

    /**
     * Yields "event_selection_destination/{events}". d() works here during initialization because
     * route is a const, so it is inlined even though it is declared later.
     */
    private val routePattern: String = run {
        val sb = StringBuilder()
        sb.append(d())
        sb.append("/{events}")
        sb.toString()
    }

    /**
     * The result is "event_selection_destination/" followed by the string eventArrayListNavType.q
     * returns for events, and that text is passed to j.a.
     */
    fun buildRoute(events: kotlin.collections.ArrayList<Event>): f {
        val sb = StringBuilder()
        sb.append(d())
        sb.append("/")
        sb.append(eventArrayListNavType.q(events))
        return j.a(sb.toString())
    }

    @com.valsafen.android.internal.l4.k
    @l(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    override fun i(state: g<EventSelectionNavArgs>, composer: w?, changed: Int) {
        // A null composer throws NullPointerException here.
        var currentComposer = composer!!
        currentComposer = currentComposer.M(-1221186245)
        var dirty = changed
        // State is checked only when bits 1–3 of changed are all zero: z(state) returning true
        // adds 0b0100, and false adds 0b0010.
        if ((changed and 0b1110) == 0) {
            dirty = dirty or
                    (if (currentComposer.z(state)) 0b0100
                    else 0b0010)
        }
        // Example: changed = 0 and z(state) false give dirty = 0b0010, which passes the mask. When
        // d() is also true, s() runs and nothing below is emitted.
        if ((dirty and 0b1011) == 0b0010 && currentComposer.d()) {
            currentComposer.s()
        } else {
            if (z.c0()) {
                z.p0(
                    -1221186245,
                    dirty,
                    -1,
                    "com.ramcosta.composedestinations.generated.destinations.EventSelectionDestinationDestination.Content (EventSelectionDestinationDestination.kt:54)"
                )
            }
            val events = state.b().events
            // A(-1438511562) pairs with w() below around the mx.d.b call, so keep the two
            // together.
            currentComposer.A(-1438511562)
            val qualificationResultRecipient = com.valsafen.android.internal.mx.d.b(
                state.c(),
                String::class.java,
                state.j(),
                state.a(),
                currentComposer, 4672,
            )
            currentComposer.w()
            EventSelectionScreen(events, qualificationResultRecipient, currentComposer, 0x48)
            if (z.c0()) {
                z.o0()
            }
        }
        // When O() returns non-null, it gets a lambda that reruns i with the same state and with
        // changed having bit 0 set.
        val endRestartGroup = currentComposer.O()
        if (endRestartGroup != null) {
            endRestartGroup.a { restartComposer: w?, _: Int ->
                i(state, restartComposer, p3.b(changed or 0x1))
            }
        }
    }

    /**
     * A missing or null "events" value throws RuntimeException.
     */
    override fun a_5(savedStateHandle: SavedStateHandle): EventSelectionNavArgs {
        return EventSelectionNavArgs((eventArrayListNavType.n(savedStateHandle, "events") ?: throw RuntimeException("'events' argument is mandatory, but was not present!")))
    }

    override fun j(backStackEntry: com.valsafen.android.internal.rb.t): EventSelectionNavArgs {
        return t.a.a(this, backStackEntry)
    }

    override fun v(): kotlin.collections.List<com.valsafen.android.internal.rb.z> {
        return t.a.c(this)
    }

    /**
     * Same rule as a_5, but read from a Bundle that may be null.
     */
    override fun b_5(bundle: Bundle?): EventSelectionNavArgs {
        return EventSelectionNavArgs((eventArrayListNavType.p(bundle, "events")
            ?: throw RuntimeException("'events' argument is mandatory, but was not present!")))
    }

    /**
     * Delegates to buildRoute, so routes built from nav args match routes built from a plain list.
     */
    override fun invoke(navArgs: EventSelectionNavArgs): f {
        return buildRoute(navArgs.events)
    }

    override fun toString(): String {
        return "EventSelectionDestinationDestination"
    }

    const val stabilityFlag = 0

    private const val route: String = "event_selection_destination"

}
