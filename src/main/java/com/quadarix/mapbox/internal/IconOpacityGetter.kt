/*
 * Adds the string literal "iconOpacity" to whichever Mapbox expression builder invokes this
 * object.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

private object IconOpacityGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal("iconOpacity")
    }
}
