/*
 * Adds the string literal "color" to the expression, so its output is the same as ColorGet's
 * block.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

internal object ColorValueGet : ((Expression.ExpressionBuilder) -> Unit) {
    override fun invoke(p1: Expression.ExpressionBuilder) {
        p1.literal("color")
    }
}
