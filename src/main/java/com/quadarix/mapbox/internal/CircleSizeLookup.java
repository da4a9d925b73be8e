package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeLookup extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final CircleSizeLookup INSTANCE = new CircleSizeLookup();

    CircleSizeLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$get");
        // Same circleSize key as CircleSizeGetter. Both hard-code the string, so renaming the
        // property means editing both.
        expressionBuilder.literal("circleSize");
        return Unit.INSTANCE;
    }
}
