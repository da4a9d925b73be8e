/*
 * Adds a stop pairing input 24 with circleSize × 4, the product from CircleSizeGetTimesFour.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop24OfCircleSizeFour extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop24OfCircleSizeFour INSTANCE = new Stop24OfCircleSizeFour();

    Stop24OfCircleSizeFour() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        builder.literal(24L);
        // For circleSize 3 the output at 24 is 12, versus 6 at 23 from Stop23OfCircleSizeTwo.
        builder.product(CircleSizeGetTimesFour.INSTANCE);
        return Unit.INSTANCE;
    }
}
