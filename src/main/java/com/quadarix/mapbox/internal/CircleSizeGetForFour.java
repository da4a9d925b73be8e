package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeGetForFour extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final CircleSizeGetForFour INSTANCE = new CircleSizeGetForFour();

    CircleSizeGetForFour() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$get");
        // Operand for CircleSizeGetTimesFour. The key must match the circleSize getters used by
        // the zoom-23 and zoom-25 stops.
        builder.literal("circleSize");
        return Unit.INSTANCE;
    }
}
