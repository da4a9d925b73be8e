/*
 * Defines one stop of a Mapbox interpolation: at input 1 the output is the product built by
 * CircleSizeEpsilonProduct.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop1CircleExpression extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop1CircleExpression INSTANCE = new Stop1CircleExpression();

    Stop1CircleExpression() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$stop");
        // The input literal must come before the product, since stop reads them as an input and
        // output pair.
        expressionBuilder.literal(1L);
        expressionBuilder.product(CircleSizeEpsilonProduct.INSTANCE);
        return Unit.INSTANCE;
    }
}
