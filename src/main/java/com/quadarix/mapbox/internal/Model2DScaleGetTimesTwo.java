package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetTimesTwo extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final Model2DScaleGetTimesTwo INSTANCE = new Model2DScaleGetTimesTwo();

    Model2DScaleGetTimesTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$product");
        builder.get(Model2DScaleGetForTwo.INSTANCE);
        // Doubles model2DScale for zoom 23, so 0.5 gives 1. That is twice the zoom-22 output,
        // where the factor is 1.
        builder.literal(2L);
        return Unit.INSTANCE;
    }
}
