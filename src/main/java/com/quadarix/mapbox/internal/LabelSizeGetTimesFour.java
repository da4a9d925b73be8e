/*
 * Builds a product expression that multiplies the labelSize property, read through
 * LabelSizeGetForTimesFour, by the literal 4. This gives Stop24OfLabelSizeFour its output value.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeGetTimesFour extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelSizeGetTimesFour INSTANCE = new LabelSizeGetTimesFour();

    LabelSizeGetTimesFour() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$product");
        builder.get(LabelSizeGetForTimesFour.INSTANCE);
        // A labelSize of 3 evaluates to 3 × 4 = 12.
        builder.literal(4L);
        return Unit.INSTANCE;
    }
}
