/*
 * Supplies model2DScale as the key of a Mapbox get expression; Scaled8Product uses it for the
 * value placed at input 25.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Model2DScaleGetter INSTANCE = new Model2DScaleGetter();

    Model2DScaleGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // A feature without model2DScale gets null from get, leaving the product that wraps it
        // without a number.
        expressionBuilder.literal("model2DScale");
        return Unit.INSTANCE;
    }
}
