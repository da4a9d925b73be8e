/*
 * Builds the arguments of a Mapbox product: the labelSize feature property via LabelSizeLookup,
 * then the literal 1.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeProduct extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelSizeProduct INSTANCE = new LabelSizeProduct();

    LabelSizeProduct() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$product");
        expressionBuilder.get(LabelSizeLookup.INSTANCE);
        // Multiplying by 1 leaves a numeric size as is, e.g. 14 stays 14, while the product still
        // requires its input to be a number.
        expressionBuilder.literal(1L);
        return Unit.INSTANCE;
    }
}
