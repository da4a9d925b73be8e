/*
 * Pins a composable to its parent's top, end and bottom edges, so it sits vertically centred at
 * the end edge.
 */
package com.valsafen.android.internal.person

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

internal object NameConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
