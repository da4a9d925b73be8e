/*
 * Adds a stop pairing input 25 with labelSize × 8, the product built by LabelSizeGetTimesEight.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop25OfLabelSizeEight extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop25OfLabelSizeEight INSTANCE = new Stop25OfLabelSizeEight();

    Stop25OfLabelSizeEight() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        builder.literal(25L);
        // For labelSize 2 the output at 25 is 16; the labelSize stops here use factors 2, 4 and 8
        // at inputs 23, 24 and 25.
        builder.product(LabelSizeGetTimesEight.INSTANCE);
        return Unit.INSTANCE;
    }
}
