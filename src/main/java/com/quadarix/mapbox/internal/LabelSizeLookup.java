package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeLookup extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final LabelSizeLookup INSTANCE = new LabelSizeLookup();

    LabelSizeLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$get");
        // Same labelSize key as LabelSizeGetter. LabelSizeProduct reads it through this class
        // rather than through LabelSizeGetter.
        expressionBuilder.literal("labelSize");
        return Unit.INSTANCE;
    }
}
