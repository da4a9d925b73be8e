/*
 * Builds the product circleSize × 8: a nested get through CircleSizeGetForEight, then the literal
 * 8. Stop25OfCircleSizeEight uses it as the output of its stop.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeGetTimesEight extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CircleSizeGetTimesEight INSTANCE = new CircleSizeGetTimesEight();

    CircleSizeGetTimesEight() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$product");
        builder.get(CircleSizeGetForEight.INSTANCE);
        // With circleSize 3 the product evaluates to 24.
        builder.literal(8L);
        return Unit.INSTANCE;
    }
}
