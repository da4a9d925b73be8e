/*
 * Pins a composable to its parent's top-start corner. As an object holding no state, the same
 * instance serves every caller and recomposition.
 */
package com.valsafen.android.internal.userterm

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainToParentLayout : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) = applyLayoutConstraints(constrainScope)

    fun applyLayoutConstraints(constrainScope: ConstrainScope) {
        constrainScope.apply {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }
    }
}
