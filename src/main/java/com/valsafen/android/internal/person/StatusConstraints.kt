/*
 * Places a composable between two siblings, after iconView's end and before statusView's start,
 * and centres it vertically in the parent. Its width fills that gap and its height wraps its
 * content.
 */
package com.valsafen.android.internal.person

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

internal class StatusConstraints(
    private val iconView: ConstrainedLayoutReference,
    private val statusView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(iconView.end)
        scope.end.linkTo(statusView.start)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.wrapContent
    }
}
