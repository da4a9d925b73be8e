package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeGetTimesTwo extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final CircleSizeGetTimesTwo INSTANCE = new CircleSizeGetTimesTwo();

    CircleSizeGetTimesTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$product");
        builder.get(CircleSizeGetForTwo.INSTANCE);
        // Doubles circleSize for zoom 23, so 6 becomes 12. Factors 1, 2, 4 and 8 across zooms 22
        // to 25 double per level.
        builder.literal(2L);
        return Unit.INSTANCE;
    }
}
