/*
 * Pins a composable to its parent's top, start and bottom edges, so it sits vertically centred at
 * the start edge.
 */
package com.valsafen.android.internal.person

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

internal object IconConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
