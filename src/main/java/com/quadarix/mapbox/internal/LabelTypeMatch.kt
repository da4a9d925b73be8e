/*
 * Adds four arguments in match order: a property lookup, the FLOATING type value, a second lookup
 * paired with it, and an empty string as the fallback.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.quadarix.core.MPLabelType

internal object LabelTypeMatch : ((Expression.ExpressionBuilder) -> Unit) {
    override fun invoke(p1: Expression.ExpressionBuilder) {
        p1.get(LabelTypeGetter.INSTANCE as Expression.ExpressionBuilder.() -> Unit)
        p1.literal(MPLabelType.FLOATING.typeValue)
        p1.get(FormattedLabelLookup.INSTANCE as Expression.ExpressionBuilder.() -> Unit)
        p1.literal("")
    }
}
