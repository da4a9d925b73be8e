package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class ScaledByEpsilonProduct extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final ScaledByEpsilonProduct INSTANCE = new ScaledByEpsilonProduct();

    ScaledByEpsilonProduct() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$product");
        expressionBuilder.get(LabelSizeGetter.INSTANCE);
        // 2.384185791015625E-7 is exactly 2^-22. A labelSize of 16 therefore becomes 2^-18, about
        // 3.8E-6.
        expressionBuilder.literal(2.384185791015625E-7);
        return Unit.INSTANCE;
    }
}
