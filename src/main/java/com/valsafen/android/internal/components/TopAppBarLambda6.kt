/*
 * A singleton two-argument composable body that, unless it takes the composer.s() branch, builds a
 * modifier with p0.i from androidx.compose.ui.i.Y0 and h.g(100f). It passes that modifier to i6.b
 * together with TopAppBarSingletons.lambda4 and lambda5 as that call's composable arguments. This
 * nests the topAppBar call of TopAppBarLambda4, which itself nests TopAppBarLambda3.
 */
package com.valsafen.android.internal.components

import androidx.compose.foundation.layout.p0
import com.valsafen.android.internal.d7.h
import com.valsafen.android.internal.g4.i6
import com.valsafen.android.internal.hr0.p
import com.valsafen.android.internal.ir0.m0
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.l4.z

internal object TopAppBarLambda6 : m0<Unit>(2), p<w?, Int, Unit> {
    @com.valsafen.android.internal.l4.k
    @com.valsafen.android.internal.l4.p(applier = "androidx.compose.ui.UiComposable")
    fun Content(composer: w?, key: Int) {
        if ((key and 0xb) == 2 && composer!!.d()) {
            composer.s()
        } else {
            if (z.c0()) {
                z.p0(
                    -1612840500,
                    key,
                    -1,
                    "com.acme.apps.core.ui.compose.components.ComposableSingletons\$AcmeTopAppBarKt.lambda-6.<anonymous> (AcmeTopAppBar.kt:161)"
                )
            }
            val modifier = p0.i(androidx.compose.ui.i.Y0, h.g(100f))
            // lambda4 and lambda5 are read from TopAppBarSingletons at call time, so i6.b receives
            // the c.c-wrapped instances, not the raw TopAppBarLambda4 and TopAppBarLambda5
            // objects.
            i6.b(
                modifier,
                TopAppBarSingletons.lambda4,
                null,
                null,
                null,
                0,
                0L,
                0L,
                null,
                TopAppBarSingletons.lambda5,
                composer,
                805306422,
                508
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
