package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class FormattedLabelLookup extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final FormattedLabelLookup INSTANCE = new FormattedLabelLookup();

    FormattedLabelLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$get");
        // Same formattedLabel key as FormattedLabelGetter. If only one is renamed, the two
        // expressions read different properties.
        expressionBuilder.literal("formattedLabel");
        return Unit.INSTANCE;
    }
}
