/*
 * Provides the factors of a Mapbox product expression: model2DScale read through
 * Model2DScaleGetter, times the literal 8.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Scaled8Product extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Scaled8Product INSTANCE = new Scaled8Product();

    Scaled8Product() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$product");
        expressionBuilder.get(Model2DScaleGetter.INSTANCE);
        // For example, a model2DScale of 0.5 yields 4 and 1.5 yields 12; Stop25Expression places
        // this product at input 25.
        expressionBuilder.literal(8L);
        return Unit.INSTANCE;
    }
}
