package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class FormattedLabelGetter extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final FormattedLabelGetter INSTANCE = new FormattedLabelGetter();

    FormattedLabelGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$get");
        // Property key read by get. It must match the feature property name exactly, and a feature
        // lacking it makes get yield null.
        expressionBuilder.literal("formattedLabel");
        return Unit.INSTANCE;
    }
}
