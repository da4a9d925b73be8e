package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeLookupTimesOne extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final CircleSizeLookupTimesOne INSTANCE = new CircleSizeLookupTimesOne();

    CircleSizeLookupTimesOne() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$product");
        builder.get(CircleSizeLookup.INSTANCE);
        // Multiplying by 1 leaves the looked-up value unchanged, so the zoom-22 stop outputs the
        // raw property value.
        builder.literal(1L);
        return Unit.INSTANCE;
    }
}
