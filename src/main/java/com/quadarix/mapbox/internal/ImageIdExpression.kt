/*
 * Emits a Mapbox get expression whose argument comes from IconIdGetter's builder block, reading
 * that property from each rendered feature.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

private object ImageIdExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.get(IconIdGetter.INSTANCE as Expression.ExpressionBuilder.() -> Unit)
    }
}
