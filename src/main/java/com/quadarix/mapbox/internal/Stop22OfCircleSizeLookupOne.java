/*
 * Adds a stop pairing input 22 with the product built by CircleSizeLookupTimesOne, so at 22 the
 * interpolated output equals that product.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop22OfCircleSizeLookupOne extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop22OfCircleSizeLookupOne INSTANCE = new Stop22OfCircleSizeLookupOne();

    Stop22OfCircleSizeLookupOne() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        // Interpolation stop inputs must ascend, so this stop has to follow any stop below 22.
        builder.literal(22L);
        builder.product(CircleSizeLookupTimesOne.INSTANCE);
        return Unit.INSTANCE;
    }
}
