/*
 * Supplies the literal 2 as the base of a Mapbox exponential interpolation, the same argument
 * ExponentialBaseTwo provides.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class ExponentialBaseTwoAlt extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ExponentialBaseTwoAlt INSTANCE = new ExponentialBaseTwoAlt();

    ExponentialBaseTwoAlt() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$exponential");
        // A base of 1 would be linear; with base 2, at input 1 between stops 0 and 4 the output
        // has moved 1/15 of the way, not 1/4.
        expressionBuilder.literal(2L);
        return Unit.INSTANCE;
    }
}
