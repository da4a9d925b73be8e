/*
 * Adds one stop to an interpolation: the literal 1 as the stop input and the product from
 * Model2DScaleEpsilonProduct as the output value at that input.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop1OfModel2DScaleEpsilon extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop1OfModel2DScaleEpsilon INSTANCE = new Stop1OfModel2DScaleEpsilon();

    Stop1OfModel2DScaleEpsilon() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        // The input comes first, because stop arguments are read in order, input then output.
        builder.literal(1L);
        builder.product(Model2DScaleEpsilonProduct.INSTANCE);
        return Unit.INSTANCE;
    }
}
