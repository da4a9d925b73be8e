package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeProduct extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final LabelSizeProduct INSTANCE = new LabelSizeProduct();

    LabelSizeProduct() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        com.valsafen.android.internal.ir0.k0.p(expressionBuilder, "$this$product");
        expressionBuilder.get(LabelSizeLookup.INSTANCE);
        // Multiplying by 1 leaves labelSize unchanged, so 16 stays 16. The product still needs
        // labelSize to be a number.
        expressionBuilder.literal(1L);
        return Unit.INSTANCE;
    }
}
