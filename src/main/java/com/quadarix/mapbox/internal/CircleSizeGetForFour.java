/*
 * Writes the string literal "circleSize" as the key of a get expression, which reads that feature
 * property for CircleSizeGetTimesFour's product.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeGetForFour extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CircleSizeGetForFour INSTANCE = new CircleSizeGetForFour();

    CircleSizeGetForFour() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        builder.literal("circleSize");
        // Unit is returned only to satisfy Function1; the work is the literal appended to the
        // builder.
        return Unit.INSTANCE;
    }
}
