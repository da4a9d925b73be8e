/*
 * A zero-argument action that does nothing, passed to topAppBar by TopAppBarLambda4.
 */
package com.valsafen.android.internal.components

import com.valsafen.android.internal.hr0.a
import com.valsafen.android.internal.ir0.m0

internal object TopAppBarLambda4EmptyAction : m0<Unit>(0), a<Unit> {
    override fun invoke() {}
}
