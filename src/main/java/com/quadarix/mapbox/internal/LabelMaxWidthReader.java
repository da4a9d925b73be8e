package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelMaxWidthReader extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final LabelMaxWidthReader INSTANCE = new LabelMaxWidthReader();

    LabelMaxWidthReader() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$get");
        // Identical to the other labelMaxWidth getters. The string is case-sensitive, so
        // labelmaxwidth would read a different property.
        expressionBuilder.literal("labelMaxWidth");
        return Unit.INSTANCE;
    }
}
