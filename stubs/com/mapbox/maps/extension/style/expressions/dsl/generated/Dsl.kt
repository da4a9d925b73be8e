// Stand-in for the Mapbox Maps SDK v10 expression DSL (com.mapbox.maps:android, not served): the top-level
// builders the indoor-map SDK calls.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun get(key: String): Expression = Expression.get(key)
fun get(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.get(block)
fun eq(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.eq(block)
fun match(block: Expression.ExpressionBuilder.() -> Unit): Expression = Expression.match(block)
fun literal(value: String): Expression = Expression.literal(value)
fun interpolate(block: Expression.InterpolatorBuilder.() -> Unit): Expression = Expression.interpolate(block)
