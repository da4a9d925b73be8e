/*
 * Builds a product expression that multiplies the circleSize property, fetched through
 * CircleSizeGetForTwo, by the literal 2. Stop23OfCircleSizeTwo uses it as its stop output.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeGetTimesTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CircleSizeGetTimesTwo INSTANCE = new CircleSizeGetTimesTwo();

    CircleSizeGetTimesTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$product");
        builder.get(CircleSizeGetForTwo.INSTANCE);
        // A circleSize of 5 gives 10 here.
        builder.literal(2L);
        return Unit.INSTANCE;
    }
}
