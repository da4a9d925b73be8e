/*
 * Multiplies the labelSize property, read by LabelSizeGetForTimesTwo, by the literal 2 inside a
 * product expression. Stop23OfLabelSizeTwo places the result as its stop output.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeGetTimesTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelSizeGetTimesTwo INSTANCE = new LabelSizeGetTimesTwo();

    LabelSizeGetTimesTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$product");
        builder.get(LabelSizeGetForTimesTwo.INSTANCE);
        // With labelSize 7 the product is 7 × 2 = 14.
        builder.literal(2L);
        return Unit.INSTANCE;
    }
}
