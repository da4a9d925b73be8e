package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetTimesOne extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final Model2DScaleGetTimesOne INSTANCE = new Model2DScaleGetTimesOne();

    Model2DScaleGetTimesOne() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$product");
        builder.get(Model2DScaleGetForOne.INSTANCE);
        // Multiplying by 1 keeps model2DScale unchanged at zoom 22. A scale of 0.5 renders as 0.5
        // there and doubles to 1 at zoom 23.
        builder.literal(1L);
        return Unit.INSTANCE;
    }
}
