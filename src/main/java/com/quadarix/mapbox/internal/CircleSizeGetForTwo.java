/*
 * Gives a get expression its key, the string literal "circleSize", so the first factor in
 * CircleSizeGetTimesTwo's product is that feature property.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeGetForTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The class has no fields, so one shared instance serves every use.
     */
    public static final CircleSizeGetForTwo INSTANCE = new CircleSizeGetForTwo();

    CircleSizeGetForTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        builder.literal("circleSize");
        return Unit.INSTANCE;
    }
}
