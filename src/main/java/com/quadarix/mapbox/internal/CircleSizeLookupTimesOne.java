/*
 * Builds a product of the value from the get built with CircleSizeLookup and the literal 1.
 * Stop22OfCircleSizeLookupOne uses it as its stop output.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeLookupTimesOne extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CircleSizeLookupTimesOne INSTANCE = new CircleSizeLookupTimesOne();

    CircleSizeLookupTimesOne() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$product");
        builder.get(CircleSizeLookup.INSTANCE);
        // Multiplying by 1 leaves a numeric read value unchanged, so 6 stays 6.
        builder.literal(1L);
        return Unit.INSTANCE;
    }
}
