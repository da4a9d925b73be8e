/*
 * Adds a stop pairing input 24 with labelSize × 4, the product built by LabelSizeGetTimesFour.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop24OfLabelSizeFour extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop24OfLabelSizeFour INSTANCE = new Stop24OfLabelSizeFour();

    Stop24OfLabelSizeFour() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        builder.literal(24L);
        // For labelSize 2 the output at 24 is 8, twice the 4 that Stop23OfLabelSizeTwo gives at
        // 23.
        builder.product(LabelSizeGetTimesFour.INSTANCE);
        return Unit.INSTANCE;
    }
}
