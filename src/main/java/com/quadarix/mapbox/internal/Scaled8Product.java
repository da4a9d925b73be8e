package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Scaled8Product extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final Scaled8Product INSTANCE = new Scaled8Product();

    Scaled8Product() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$product");
        // Factors are model2DScale and 8, in either order since multiplication commutes. A scale
        // of 0.5 gives 4.
        expressionBuilder.get(Model2DScaleGetter.INSTANCE);
        expressionBuilder.literal(8L);
        return Unit.INSTANCE;
    }
}
