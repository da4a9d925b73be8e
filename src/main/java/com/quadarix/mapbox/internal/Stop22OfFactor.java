/*
 * Adds a stop whose input is the literal 22 and whose output is the product built by
 * LabelSizeProduct.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop22OfFactor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop22OfFactor INSTANCE = new Stop22OfFactor();

    Stop22OfFactor() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        builder.literal(22L);
        // The product is the second argument, so it becomes the value at input 22.
        builder.product(LabelSizeProduct.INSTANCE);
        return Unit.INSTANCE;
    }
}
