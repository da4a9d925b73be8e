package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeGetter extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final CircleSizeGetter INSTANCE = new CircleSizeGetter();

    CircleSizeGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$get");
        // Reads circleSize. CircleSizeEpsilonProduct scales it by 2^-22, so a circleSize of 8
        // becomes 2^-19.
        expressionBuilder.literal("circleSize");
        return Unit.INSTANCE;
    }
}
