/*
 * Packages a checkbox reference as a reusable ConstraintLayout constraint block, so the term text
 * is anchored to that checkbox. invoke just delegates to constrainCheckBox.
 */
package com.valsafen.android.internal.userterm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.valsafen.android.internal.theme.AppSpacing

class ConstrainCheckBoxLayout(private val checkBox: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) = constrainCheckBox(constrainScope)

    // Places the term text beside the checkbox, filling the remaining width.
    fun constrainCheckBox(constrainScope: ConstrainScope) {
        constrainScope.apply {
            top.linkTo(checkBox.top, margin = AppSpacing.verticalSpacing())
            start.linkTo(checkBox.end, margin = AppSpacing.horizontalSpacing())
            end.linkTo(parent.end)
            // fillToConstraints stretches the width between the checkbox end and the parent end,
            // minus the margin, so long text wraps instead of overflowing.
            width = Dimension.fillToConstraints
        }
    }
}
