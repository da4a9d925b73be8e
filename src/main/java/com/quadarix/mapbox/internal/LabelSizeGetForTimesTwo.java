/*
 * Appends the string literal "labelSize" as the sole argument of a get expression, which
 * LabelSizeGetTimesTwo multiplies by 2.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeGetForTimesTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelSizeGetForTimesTwo INSTANCE = new LabelSizeGetForTimesTwo();

    LabelSizeGetForTimesTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        builder.literal("labelSize");
        // Unit satisfies Function1's return type; the appended literal is the actual result.
        return Unit.INSTANCE;
    }
}
