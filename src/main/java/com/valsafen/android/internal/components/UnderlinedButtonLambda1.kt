/*
 * A singleton two-argument composable body that, unless it takes the composer.s() branch, calls
 * underlinedButtonCompose labelled "Next". It passes AppColors.buttonTextStyle(), the
 * buttonColor() of AppTheme.colors(composer, 6), resources f.h.V6 and f.h.X6, and the no-op
 * UnderlinedButtonLambda1EmptyAction. Its wrapped form, UnderlinedButtonSingletons.lambda1, is the
 * composable argument that UnderlinedButtonLambda2 gives to y7.a.
 */
package com.valsafen.android.internal.components

import com.valsafen.android.internal.hr0.p
import com.valsafen.android.internal.ir0.m0
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.l4.z
import com.valsafen.android.internal.theme.AppColors
import com.valsafen.android.internal.theme.AppTheme

internal object UnderlinedButtonLambda1 : m0<Unit>(2), p<w?, Int, Unit> {
    @com.valsafen.android.internal.l4.k
    @com.valsafen.android.internal.l4.p(applier = "androidx.compose.ui.UiComposable")
    fun Content(composer: w?, key: Int) {
        if ((key and 0xb) == 2 && composer!!.d()) {
            composer.s()
        } else {
            if (z.c0()) {
                z.p0(
                    -318928050,
                    key,
                    -1,
                    "com.acme.apps.core.ui.compose.components.ComposableSingletons\$UnderlinedButtonComposeKt.lambda-1.<anonymous> (UnderlinedButtonCompose.kt:33)"
                )
            }
            val textStyle = AppColors.buttonTextStyle()
            // The color comes from AppTheme.colors(composer, 6) on each run that does not take the
            // composer.s() branch, so it follows whatever that call returns for the current
            // composer.
            val color = AppTheme.colors(composer, 6).buttonColor()
            val iconRes = com.valsafen.android.internal.v20.f.h.X6
            underlinedButtonCompose(
                null,
                "Next",
                textStyle,
                color,
                com.valsafen.android.internal.v20.f.h.V6,
                iconRes,
                UnderlinedButtonLambda1EmptyAction,
                composer,
                1573296,
                1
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
