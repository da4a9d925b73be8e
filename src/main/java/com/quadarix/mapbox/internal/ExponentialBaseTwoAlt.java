package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class ExponentialBaseTwoAlt extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final ExponentialBaseTwoAlt INSTANCE = new ExponentialBaseTwoAlt();

    ExponentialBaseTwoAlt() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$exponential");
        // Matches ExponentialBaseTwo. Base 2 makes the output change slowly after the lower stop
        // and faster approaching the upper one.
        expressionBuilder.literal(2L);
        return Unit.INSTANCE;
    }
}
