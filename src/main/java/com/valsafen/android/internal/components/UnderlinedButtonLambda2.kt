/*
 * A singleton two-argument composable body that, unless it takes the composer.s() branch, calls
 * y7.a. It passes null, zero and 0.0f for the other arguments and
 * UnderlinedButtonSingletons.lambda1 as its only composable argument. The call sits between
 * z.c0-gated z.p0 and z.o0 calls, with -1024283661 passed to z.p0.
 */
package com.valsafen.android.internal.components

import com.valsafen.android.internal.g4.y7
import com.valsafen.android.internal.hr0.p
import com.valsafen.android.internal.ir0.m0
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.l4.z

internal object UnderlinedButtonLambda2 : m0<Unit>(2), p<w?, Int, Unit> {
    @com.valsafen.android.internal.l4.k
    @com.valsafen.android.internal.l4.p(applier = "androidx.compose.ui.UiComposable")
    fun Content(composer: w?, key: Int) {
        if ((key and 0xb) == 2 && composer!!.d()) {
            composer.s()
        } else {
            if (z.c0()) {
                z.p0(
                    -1024283661,
                    key,
                    -1,
                    "com.acme.apps.core.ui.compose.components.ComposableSingletons\$UnderlinedButtonComposeKt.lambda-2.<anonymous> (UnderlinedButtonCompose.kt:32)"
                )
            }
            // UnderlinedButtonSingletons.lambda1 is read at call time, so y7.a receives the
            // c.c-wrapped form of UnderlinedButtonLambda1.
            y7.a(
                null,
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                UnderlinedButtonSingletons.lambda1,
                composer,
                12582912,
                127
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
