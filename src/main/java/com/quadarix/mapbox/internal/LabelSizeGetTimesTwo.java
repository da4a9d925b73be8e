package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeGetTimesTwo extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final LabelSizeGetTimesTwo INSTANCE = new LabelSizeGetTimesTwo();

    LabelSizeGetTimesTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$product");
        builder.get(LabelSizeGetForTimesTwo.INSTANCE);
        // Doubles labelSize for the zoom-23 stop, so 10 becomes 20. Factors 4 and 8 follow at
        // zooms 24 and 25.
        builder.literal(2L);
        return Unit.INSTANCE;
    }
}
