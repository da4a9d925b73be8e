/*
 * Fills a get expression with the string literal "circleSize", so it reads that feature property;
 * CircleSizeGetTimesEight uses it as a factor.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeGetForEight extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CircleSizeGetForEight INSTANCE = new CircleSizeGetForEight();

    CircleSizeGetForEight() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        // Fails before anything is appended if the builder is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        builder.literal("circleSize");
        return Unit.INSTANCE;
    }
}
