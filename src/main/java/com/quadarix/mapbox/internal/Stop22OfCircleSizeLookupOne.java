package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop22OfCircleSizeLookupOne extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final Stop22OfCircleSizeLookupOne INSTANCE = new Stop22OfCircleSizeLookupOne();

    Stop22OfCircleSizeLookupOne() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$stop");
        // Zoom 22 is the lowest circle-size stop here. The stops at 23, 24 and 25 must keep
        // ascending zoom order.
        builder.literal(22L);
        builder.product(CircleSizeLookupTimesOne.INSTANCE);
        return Unit.INSTANCE;
    }
}
