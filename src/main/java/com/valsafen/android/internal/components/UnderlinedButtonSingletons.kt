package com.valsafen.android.internal.components

import com.valsafen.android.internal.hr0.p
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.w4.c

/**
 * Composable lambdas of the underlined button, each created once and shared.
 */
object UnderlinedButtonSingletons {
    /**
     * Key equals UnderlinedButtonLambda1's z.p0 argument; lambda2 reads this property whenever it
     * composes.
     */
    var lambda1: p<w, Int, Unit> =
        c.c(-318928050, false, UnderlinedButtonLambda1) as p<w, Int, Unit>
        private set

    var lambda2: p<w, Int, Unit> =
        c.c(-1024283661, false, UnderlinedButtonLambda2) as p<w, Int, Unit>
        private set
}
