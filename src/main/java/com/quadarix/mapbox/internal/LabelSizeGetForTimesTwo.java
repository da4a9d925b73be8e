package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeGetForTimesTwo extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final LabelSizeGetForTimesTwo INSTANCE = new LabelSizeGetForTimesTwo();

    LabelSizeGetForTimesTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$get");
        // Same key as LabelSizeGetForTimesFour and LabelSizeGetForTimesEight. Renaming the
        // property means changing all three, or the stops read different properties.
        builder.literal("labelSize");
        return Unit.INSTANCE;
    }
}
