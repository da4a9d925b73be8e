/*
 * A singleton two-argument composable body that, unless it takes the composer.s() branch, calls
 * topAppBar with a constant long title string, the no-op TopAppBarLambda4EmptyAction and
 * TopAppBarSingletons.lambda3. TopAppBarLambda6 in turn passes its wrapped form,
 * TopAppBarSingletons.lambda4, to i6.b.
 */
package com.valsafen.android.internal.components

import com.valsafen.android.internal.hr0.p
import com.valsafen.android.internal.ir0.m0
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.l4.z

internal object TopAppBarLambda4 : m0<Unit>(2), p<w?, Int, Unit> {
    @com.valsafen.android.internal.l4.k
    @com.valsafen.android.internal.l4.p(applier = "androidx.compose.ui.UiComposable")
    fun Content(composer: w?, key: Int) {
        if ((key and 0xb) == 2 && composer!!.d()) {
            composer.s()
        } else {
            if (z.c0()) {
                z.p0(
                    108144520,
                    key,
                    -1,
                    "com.acme.apps.core.ui.compose.components.ComposableSingletons\$AcmeTopAppBarKt.lambda-4.<anonymous> (AcmeTopAppBar.kt:164)"
                )
            }
            // TopAppBarSingletons.lambda3 is read when this body runs, not when this object is
            // created, so the field order inside TopAppBarSingletons does not matter here.
            topAppBar(
                "Title very long title super long title hiper long title",
                0L,
                null,
                TopAppBarLambda4EmptyAction,
                TopAppBarSingletons.lambda3,
                composer,
                28038,
                2
            )
            if (z.c0()) {
                z.o0()
            }
        }
    }

    override fun invoke(composer: w?, key: Int) {
        Content(composer, key)
    }
}
