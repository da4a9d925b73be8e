/*
 * An expression-builder lambda that adds only the string literal "fillOpacity" to the expression
 * being built.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object FillOpacityGet : ((Expression.ExpressionBuilder) -> Unit) {
    override fun invoke(p1: Expression.ExpressionBuilder) {
        p1.literal("fillOpacity")
    }
}
