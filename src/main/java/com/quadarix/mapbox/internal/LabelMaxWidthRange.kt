/*
 * Appends four arguments in a fixed order: a get of LabelMaxWidthAccessor's property, the numbers
 * 0.0 and 9.999999999E9, then a get of LabelMaxWidthValue's property.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

private object LabelMaxWidthRange : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.get(LabelMaxWidthAccessor.INSTANCE as Expression.ExpressionBuilder.() -> Unit)
        builder.literal(0.0)
        builder.literal(9.999999999E9)
        builder.get(LabelMaxWidthValue.INSTANCE as Expression.ExpressionBuilder.() -> Unit)
    }
}
