/*
 * A singleton three-argument composable body that receives an i1 scope and, unless it takes the
 * composer.s() branch, makes two calls in order. First it calls underlinedButtonCompose labelled
 * "Next" with AppColors.actionTextStyle() and the no-op TopAppBarLambda3EmptyAction. Then it calls
 * x3.c with a value from t3.g.a and one that f6.k.d reads from resource f.q.b7. TopAppBarLambda4
 * passes its wrapped form, TopAppBarSingletons.lambda3, to topAppBar.
 */
package com.valsafen.android.internal.components

import com.valsafen.android.internal.a3.i1
import com.valsafen.android.internal.g4.x3
import com.valsafen.android.internal.hr0.q
import com.valsafen.android.internal.ir0.m0
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.l4.z
import com.valsafen.android.internal.theme.AppColors

internal object TopAppBarLambda3 : m0<Unit>(3), q<i1, w?, Int, Unit> {
    @com.valsafen.android.internal.l4.k
    @com.valsafen.android.internal.l4.p(applier = "androidx.compose.ui.UiComposable")
    fun Content(scope: i1, composer: w?, key: Int) {
        // 0x51 keeps bits 0, 4 and 6, so only key values that mask to exactly 16, such as 16
        // itself, reach composer!!.d(). Key 17 masks to 17 and runs the body.
        if ((key and 0x51) == 16 && composer!!.d()) {
            composer.s()
        } else {
            if (z.c0()) {
                z.p0(
                    -717840261,
                    key,
                    -1,
                    "com.acme.apps.core.ui.compose.components.ComposableSingletons\$AcmeTopAppBarKt.lambda-3.<anonymous> (AcmeTopAppBar.kt:169)"
                )
            }
            underlinedButtonCompose(
                null,
                "Next",
                AppColors.actionTextStyle(),
                0L,
                null,
                null,
                TopAppBarLambda3EmptyAction,
                composer,
                1573296,
                57
            )
            x3.c(
                com.valsafen.android.internal.t3.g.a(com.valsafen.android.internal.s3.a.a_2.a_3.a),
                com.valsafen.android.internal.f6.k.d(com.valsafen.android.internal.v20.f.q.b7, composer, 0),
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

    override fun invoke(scope: i1, composer: w?, key: Int) {
        Content(scope, composer, key)
    }
}
