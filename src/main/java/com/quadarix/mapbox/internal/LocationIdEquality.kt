/*
 * Captures an MPLocation and, when invoked, appends its locationId as a literal followed by the
 * feature id expression, in that order.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.quadarix.core.MPLocation

private class LocationIdEquality(
    private val location: MPLocation,
) : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal(location.locationId)
        builder.id()
    }
}
