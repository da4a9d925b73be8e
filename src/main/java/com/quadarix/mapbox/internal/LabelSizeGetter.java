package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeGetter extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final LabelSizeGetter INSTANCE = new LabelSizeGetter();

    LabelSizeGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$get");
        // Reads labelSize. ScaledByEpsilonProduct multiplies it by 2^-22, so a labelSize of 16
        // becomes 2^-18.
        expressionBuilder.literal("labelSize");
        return Unit.INSTANCE;
    }
}
