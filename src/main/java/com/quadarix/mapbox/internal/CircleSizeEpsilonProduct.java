package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeEpsilonProduct extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final CircleSizeEpsilonProduct INSTANCE = new CircleSizeEpsilonProduct();

    CircleSizeEpsilonProduct() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$product");
        expressionBuilder.get(CircleSizeGetter.INSTANCE);
        // Same 2^-22 factor as ScaledByEpsilonProduct. A circleSize of 8 yields 2^-19, about
        // 1.9E-6.
        expressionBuilder.literal(2.384185791015625E-7);
        return Unit.INSTANCE;
    }
}
