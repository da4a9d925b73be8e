package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

/**
 * Appends the factors of a product: the value Model2DScaleGet reads, times 4. A value of 1.5
 * yields 6.
 */
final class ScaledByFourProduct extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final ScaledByFourProduct INSTANCE = new ScaledByFourProduct();

    ScaledByFourProduct() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$product");
        expressionBuilder.get(Model2DScaleGet.INSTANCE);
        expressionBuilder.literal(4L);
        return Unit.INSTANCE;
    }
}
