package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelTypeGetter extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final LabelTypeGetter INSTANCE = new LabelTypeGetter();

    LabelTypeGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$get");
        // Reads the labelType feature property. The key must match the property name exactly, case
        // included, or get yields null.
        expressionBuilder.literal("labelType");
        return Unit.INSTANCE;
    }
}
