/*
 * Sets the base of a Mapbox exponential interpolation to 2, so the output grows faster toward the
 * higher stop instead of linearly.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class ExponentialBaseTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ExponentialBaseTwo INSTANCE = new ExponentialBaseTwo();

    ExponentialBaseTwo() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$exponential");
        // Halfway between stops at 0 and 10 with outputs 0 and 100, base 2 gives about 3.03 rather
        // than 50.
        expressionBuilder.literal(2L);
        return Unit.INSTANCE;
    }
}
