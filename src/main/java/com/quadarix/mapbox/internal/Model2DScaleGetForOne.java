package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetForOne extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final Model2DScaleGetForOne INSTANCE = new Model2DScaleGetForOne();

    Model2DScaleGetForOne() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$get");
        // Key for the factor-1 product at zoom 22. Keep it matching the other model2DScale
        // getters, which feed the remaining stops.
        builder.literal("model2DScale");
        return Unit.INSTANCE;
    }
}
