/*
 * Appends four arguments in a fixed order: a get of LabelMaxWidthGetter's property, the numbers
 * 0.0 and 9.999999999E9, then a get of LabelMaxWidthLookup's property.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

private object LabelMaxWidthMatch : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.get(LabelMaxWidthGetter.INSTANCE as Expression.ExpressionBuilder.() -> Unit)
        builder.literal(0.0)
        builder.literal(9.999999999E9)
        builder.get(LabelMaxWidthLookup.INSTANCE as Expression.ExpressionBuilder.() -> Unit)
    }
}
