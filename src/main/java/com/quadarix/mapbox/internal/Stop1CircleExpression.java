package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop1CircleExpression extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final Stop1CircleExpression INSTANCE = new Stop1CircleExpression();

    Stop1CircleExpression() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$stop");
        // Input 1 comes before its output, circleSize times 2^-22. A circleSize of 8 gives 2^-19
        // at this stop.
        expressionBuilder.literal(1L);
        expressionBuilder.product(CircleSizeEpsilonProduct.INSTANCE);
        return Unit.INSTANCE;
    }
}
