/*
 * A singleton two-argument composable body that, unless it takes the composer.s() branch, calls
 * x3.c with a value from t3.a.a and a value that f6.k.d reads from resource f.q.Y2 using the
 * composer. TopAppBarSingletons wraps it with c.c under 1104058288, the same number its z.p0 call
 * receives.
 */
package com.valsafen.android.internal.components

import com.valsafen.android.internal.g4.x3
import com.valsafen.android.internal.hr0.p
import com.valsafen.android.internal.ir0.m0
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.l4.z

internal object TopAppBarLambda1 : m0<Unit>(2), p<w?, Int, Unit> {
    @com.valsafen.android.internal.l4.k
    @com.valsafen.android.internal.l4.p(applier = "androidx.compose.ui.UiComposable")
    fun Content(composer: w?, key: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((key and 0xb) == 2 && composer!!.d()) {
            composer.s()
        } else {
            if (z.c0()) {
                z.p0(
                    1104058288,
                    key,
                    -1,
                    "com.acme.apps.core.ui.compose.components.ComposableSingletons\$AcmeTopAppBarKt.lambda-1.<anonymous> (AcmeTopAppBar.kt:77)"
                )
            }
            x3.c(
                com.valsafen.android.internal.t3.a.a(com.valsafen.android.internal.s3.a.a_2.a_3.a),
                com.valsafen.android.internal.f6.k.d(com.valsafen.android.internal.v20.f.q.Y2, composer, 0),
                null,
                0L,
                composer,
                0,
                12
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
