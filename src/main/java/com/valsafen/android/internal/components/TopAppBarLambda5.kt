/*
 * A singleton three-argument composable body for a z0 argument, built the same way as
 * TopAppBarLambda2 but passing 1172219805 to z.p0. TopAppBarLambda6 passes its wrapped form,
 * TopAppBarSingletons.lambda5, as the last composable argument of i6.b.
 */
package com.valsafen.android.internal.components

import com.valsafen.android.internal.a3.z0
import com.valsafen.android.internal.hr0.q
import com.valsafen.android.internal.ir0.m0
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.l4.z

internal object TopAppBarLambda5 : m0<Unit>(3), q<z0, w?, Int, Unit> {
    @com.valsafen.android.internal.l4.k
    @com.valsafen.android.internal.l4.p(applier = "androidx.compose.ui.UiComposable")
    fun Content(it: z0, composer: w?, key: Int) {
        var changed = key
        // 0xe covers bits 1 to 3, and composer.z(it) is consulted only when all of them are clear,
        // so a null composer throws here in that case.
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer!!.z(it)) 4 else 2
        }
        if ((changed and 0x5b) == 18 && composer!!.d()) {
            composer.s()
        } else {
            if (z.c0()) {
                z.p0(
                    1172219805,
                    changed,
                    -1,
                    "com.acme.apps.core.ui.compose.components.ComposableSingletons\$AcmeTopAppBarKt.lambda-5.<anonymous> (AcmeTopAppBar.kt:182)"
                )
            }
            it.toString()
            if (z.c0()) {
                z.o0()
            }
        }
    }

    override fun invoke(it: z0, composer: w?, key: Int) {
        Content(it, composer, key)
    }
}
