package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetForTwo extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final Model2DScaleGetForTwo INSTANCE = new Model2DScaleGetForTwo();

    Model2DScaleGetForTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$get");
        // Operand for Model2DScaleGetTimesTwo at the zoom-23 stop. It must read the same property
        // as the zoom-1 and zoom-22 getters.
        builder.literal("model2DScale");
        return Unit.INSTANCE;
    }
}
