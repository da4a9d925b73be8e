/*
 * Supplies the literal 2 as the base of an exponential interpolation. A base above 1 makes the
 * output rise faster toward the upper end of each stop range than linear interpolation would.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class ExponentialBase2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ExponentialBase2 INSTANCE = new ExponentialBase2();

    ExponentialBase2() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$exponential");
        builder.literal(2L);
        return Unit.INSTANCE;
    }
}
