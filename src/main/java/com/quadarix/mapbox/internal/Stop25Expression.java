/*
 * Adds a Mapbox interpolation stop at input 25 whose output is model2DScale times 8, built by
 * Scaled8Product.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop25Expression extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop25Expression INSTANCE = new Stop25Expression();

    Stop25Expression() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$stop");
        // The input comes first, then the output; at 25 a model2DScale of 0.5 gives 4, and stops
        // in one interpolation need ascending inputs.
        expressionBuilder.literal(25L);
        expressionBuilder.product(Scaled8Product.INSTANCE);
        return Unit.INSTANCE;
    }
}
