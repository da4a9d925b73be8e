/*
 * Adds a stop pairing input 25 with circleSize × 8, the product from CircleSizeGetTimesEight.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop25OfCircleSizeEight extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop25OfCircleSizeEight INSTANCE = new Stop25OfCircleSizeEight();

    Stop25OfCircleSizeEight() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        builder.literal(25L);
        // For circleSize 3 the output at 25 is 24; from stop 23 to stop 25 the factor doubles at
        // each step.
        builder.product(CircleSizeGetTimesEight.INSTANCE);
        return Unit.INSTANCE;
    }
}
