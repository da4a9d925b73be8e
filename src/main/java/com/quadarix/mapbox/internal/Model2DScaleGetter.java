package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetter extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final Model2DScaleGetter INSTANCE = new Model2DScaleGetter();

    Model2DScaleGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$get");
        // Reads model2DScale from the feature. Scaled8Product multiplies this by 8, so a scale of
        // 0.5 becomes 4.
        expressionBuilder.literal("model2DScale");
        return Unit.INSTANCE;
    }
}
