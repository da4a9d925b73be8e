/*
 * Adds the string literal "sortKey" to the Mapbox expression builder that invokes it.
 */
package com.quadarix.mapbox.internal

import com.mapbox.maps.extension.style.expressions.generated.Expression

private object SortKeyExpression : (Expression.ExpressionBuilder) -> Unit {
    override fun invoke(builder: Expression.ExpressionBuilder) {
        builder.literal("sortKey")
    }
}
