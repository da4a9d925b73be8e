/*
 * Describes a navigation destination whose route carries one "exhibitors" argument holding a list
 * of SimpleExhibitorInfo values. buildRoute and invoke turn such a list into a concrete route, and
 * a_5 and b_5 read it back from a SavedStateHandle or a Bundle. i shows ExhibitorSelectionScreen
 * with the list and the value from mx.d.b. The key "exhibitors" appears in c(), routePattern, a_5
 * and b_5, and every occurrence must stay identical.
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
import com.valsafen.android.internal.navtype.exhibitorArrayListNavType
import com.valsafen.android.internal.nx.g
import com.valsafen.android.internal.qualification.SimpleExhibitorInfo
import com.valsafen.android.internal.qualification.ExhibitorSelectionScreen
import com.valsafen.android.internal.rb.k
import com.valsafen.android.internal.w4.u

/**
 * Single shared instance whose fields are all read-only.
 */
@u(parameters = 1)
object ExhibitorSelectionDestination : b(), t<ExhibitorSelectionNavArgs> {
    override fun e(): String = routePattern

    override fun d(): String = route

    override fun g(): com.valsafen.android.internal.ox.d = t.a.d(this)

    /**
     * Declares exactly one argument, "exhibitors", typed through ExhibitorsArgumentConfig.
     */
    override fun c(): kotlin.collections.List<com.valsafen.android.internal.rb.j> =
        kotlin.collections.listOf<com.valsafen.android.internal.rb.j>(k.a("exhibitors", ExhibitorsArgumentConfig))

    /**
     * Yields "exhibitor_selection_destination/{exhibitors}". Calling d() during initialization
     * works because route is a const and is inlined despite being declared later.
     */
    private val routePattern: String = run {
        val sb = StringBuilder()
        sb.append(d())
        sb.append("/{exhibitors}")
        sb.toString()
    }

    /**
     * For a list, the result is "exhibitor_selection_destination/" plus the string
     * exhibitorArrayListNavType.q returns for it, handed to j.a.
     */
    fun buildRoute(exhibitors: kotlin.collections.ArrayList<SimpleExhibitorInfo>): f {
        val sb = StringBuilder()
        sb.append(d())
        sb.append("/")
        val navType = exhibitorArrayListNavType
        sb.append(navType.q(exhibitors))
        return j.a(sb.toString())
    }

    @com.valsafen.android.internal.l4.k
    @l(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    override fun i(state: g<ExhibitorSelectionNavArgs>, composer: w?, changed: Int) {
        // A null composer throws NullPointerException here.
        var currentComposer = composer!!
        currentComposer = currentComposer.M(-1005799425)
        var dirty = changed
        // Only when bits 1–3 of changed are zero is state checked: z(state) true adds 0b0100, and
        // false adds 0b0010.
        if ((changed and 0b1110) == 0) {
            dirty = dirty or
                    (if (currentComposer.z(state)) 0b0100
                    else 0b0010)
        }
        // Example: changed = 0 with z(state) false gives dirty = 0b0010, which matches the mask.
        // If d() is also true, s() is called and the screen is not emitted.
        if ((dirty and 0b1011) == 0b0010 && currentComposer.d()) {
            currentComposer.s()
        } else {
            if (z.c0()) {
                z.p0(
                    -1005799425,
                    dirty,
                    -1,
                    "com.ramcosta.composedestinations.generated.destinations.ExhibitorSelectionDestinationDestination.Content (ExhibitorSelectionDestinationDestination.kt:54)"
                )
            }
            val exhibitors = state.b().exhibitors
            // A(-1438511562) and the w() below surround the mx.d.b call and belong together.
            currentComposer.A(-1438511562)
            val qualificationResultRecipient = com.valsafen.android.internal.mx.d.b(
                state.c(),
                String::class.java,
                state.j(),
                state.a(),
                currentComposer, 4672,
            )
            currentComposer.w()
            ExhibitorSelectionScreen(exhibitors, qualificationResultRecipient, currentComposer, 0x48)
            if (z.c0()) {
                z.o0()
            }
        }
        // A non-null result from O() receives a lambda that calls i again with the same state and
        // with changed having bit 0 set.
        val endRestartGroup = currentComposer.O()
        if (endRestartGroup != null) {
            endRestartGroup.a { restartComposer: w?, _: Int ->
                i(state, restartComposer, p3.b(changed or 0x1))
            }
        }
    }

    /**
     * Throws RuntimeException when "exhibitors" is absent or reads as null.
     */
    override fun a_5(savedStateHandle: SavedStateHandle): ExhibitorSelectionNavArgs {
        return ExhibitorSelectionNavArgs((exhibitorArrayListNavType
            .n(
                savedStateHandle,
                "exhibitors"
            ) ?: throw RuntimeException("'exhibitors' argument is mandatory, but was not present!")))
    }

    override fun j(backStackEntry: com.valsafen.android.internal.rb.t): ExhibitorSelectionNavArgs {
        return t.a.a(this, backStackEntry)
    }

    override fun v(): kotlin.collections.List<com.valsafen.android.internal.rb.z> {
        return t.a.c(this)
    }

    /**
     * Same mandatory check as a_5, for a Bundle that may itself be null.
     */
    override fun b_5(bundle: Bundle?): ExhibitorSelectionNavArgs {
        val navType = exhibitorArrayListNavType
        return ExhibitorSelectionNavArgs((navType.p(
            bundle,
            "exhibitors"
        )
            ?: throw RuntimeException("'exhibitors' argument is mandatory, but was not present!")))
    }

    /**
     * Reuses buildRoute, so both ways of building a route give the same text.
     */
    override fun invoke(navArgs: ExhibitorSelectionNavArgs): f {
        return buildRoute(navArgs.exhibitors)
    }

    override fun toString(): String {
        return "ExhibitorSelectionDestinationDestination"
    }

    const val stabilityFlag = 0

    private const val route: String = "exhibitor_selection_destination"

}
