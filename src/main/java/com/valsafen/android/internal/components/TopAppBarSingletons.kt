/*
 * Holds the wrapped form of each TopAppBarLambda object, each built once by c.c when this object
 * is initialized. Other lambdas read lambda3, lambda4 and lambda5 from here.
 */
package com.valsafen.android.internal.components

import com.valsafen.android.internal.a3.i1
import com.valsafen.android.internal.a3.z0
import com.valsafen.android.internal.hr0.p
import com.valsafen.android.internal.hr0.q
import com.valsafen.android.internal.l4.w
import com.valsafen.android.internal.w4.c

/**
 * Composable lambdas of the top app bar, each created once and shared.
 */
object TopAppBarSingletons {
    /**
     * Each number passed to c.c equals the first argument of z.p0 in the matching lambda, such as
     * 1104058288 for TopAppBarLambda1. The cast is unchecked for the generic types, so only the
     * raw interface is verified at runtime.
     */
    var lambda1: p<w, Int, Unit> =
        c.c(1104058288, false, TopAppBarLambda1) as p<w, Int, Unit>
        private set

    var lambda2: q<z0, w, Int, Unit> =
        c.c(824994606, false, TopAppBarLambda2) as q<z0, w, Int, Unit>
        private set

    var lambda3: q<i1, w, Int, Unit> =
        c.c(-717840261, false, TopAppBarLambda3) as q<i1, w, Int, Unit>
        private set

    var lambda4: p<w, Int, Unit> =
        c.c(108144520, false, TopAppBarLambda4) as p<w, Int, Unit>
        private set

    var lambda5: q<z0, w, Int, Unit> =
        c.c(1172219805, false, TopAppBarLambda5) as q<z0, w, Int, Unit>
        private set

    var lambda6: p<w, Int, Unit> =
        c.c(-1612840500, false, TopAppBarLambda6) as p<w, Int, Unit>
        private set
}
