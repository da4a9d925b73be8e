/*
 * Adds the literal "labelOffSet"; the key is case-sensitive, so feature properties must use this
 * exact spelling.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

private object LabelOffsetGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal("labelOffSet")
    }
}
