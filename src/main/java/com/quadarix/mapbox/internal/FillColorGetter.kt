/*
 * Adds the string literal "fillColor" to the Mapbox expression builder that invokes this object.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

private object FillColorGetter : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal("fillColor")
    }
}
