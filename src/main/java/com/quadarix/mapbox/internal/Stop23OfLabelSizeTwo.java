/*
 * Adds a stop pairing input 23 with labelSize × 2, built by LabelSizeGetTimesTwo, so the output at
 * 23 is double the property.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop23OfLabelSizeTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop23OfLabelSizeTwo INSTANCE = new Stop23OfLabelSizeTwo();

    Stop23OfLabelSizeTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        builder.literal(23L);
        // For labelSize 6 the value at input 23 is 12.
        builder.product(LabelSizeGetTimesTwo.INSTANCE);
        return Unit.INSTANCE;
    }
}
