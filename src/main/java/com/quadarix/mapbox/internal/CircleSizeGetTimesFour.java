/*
 * Builds the product of the circleSize property, read through CircleSizeGetForFour, and the
 * literal 4. Stop24OfCircleSizeFour places it as the output of its stop.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeGetTimesFour extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CircleSizeGetTimesFour INSTANCE = new CircleSizeGetTimesFour();

    CircleSizeGetTimesFour() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$product");
        builder.get(CircleSizeGetForFour.INSTANCE);
        // For circleSize 2.5 this yields 2.5 × 4 = 10.
        builder.literal(4L);
        return Unit.INSTANCE;
    }
}
