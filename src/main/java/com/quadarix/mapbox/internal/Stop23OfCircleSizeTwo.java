/*
 * Adds a stop pairing input 23 with circleSize × 2, the product built by CircleSizeGetTimesTwo.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop23OfCircleSizeTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop23OfCircleSizeTwo INSTANCE = new Stop23OfCircleSizeTwo();

    Stop23OfCircleSizeTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        // The literal goes first and the product second, because a stop reads its arguments as
        // input then output.
        builder.literal(23L);
        // For circleSize 4 the output at 23 is 8.
        builder.product(CircleSizeGetTimesTwo.INSTANCE);
        return Unit.INSTANCE;
    }
}
