/*
 * A singleton three-argument composable body taking a z0 value. It folds that argument's change
 * bits into key, then either takes the composer.s() branch or runs its body between the z.c0-gated
 * z.p0 and z.o0 calls, passing 824994606 to z.p0.
 */
package com.valsafen.android.internal.components

import com.valsafen.android.internal.a3.z0
import com.valsafen.android.internal.hr0.q
import com.valsafen.android.internal.ir0.m0
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.l4.z

internal object TopAppBarLambda2 : m0<Unit>(3), q<z0, w?, Int, Unit> {
    @com.valsafen.android.internal.l4.k
    @com.valsafen.android.internal.l4.p(applier = "androidx.compose.ui.UiComposable")
    fun Content(it: z0, composer: w?, key: Int) {
        var changed = key
        // Record whether the argument changed when the caller left it undetermined
        if ((changed and 0xe) == 0) {
            changed = changed or if (composer!!.z(it)) 4 else 2
        }
        // Key 16 with composer.z false gives 18, and 18 and 0x5b is 18, so composer.d() is
        // consulted. With composer.z true it gives 20, which masks to 16, so the body runs.
        if ((changed and 0x5b) == 18 && composer!!.d()) {
            composer.s()
        } else {
            if (z.c0()) {
                z.p0(
                    824994606,
                    changed,
                    -1,
                    "com.acme.apps.core.ui.compose.components.ComposableSingletons\$AcmeTopAppBarKt.lambda-2.<anonymous> (AcmeTopAppBar.kt:147)"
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
