/*
 * Builds the product labelSize × 8: the labelSize get from LabelSizeGetForTimesEight first, then
 * the literal 8. Stop25OfLabelSizeEight uses it as its stop output.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeGetTimesEight extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelSizeGetTimesEight INSTANCE = new LabelSizeGetTimesEight();

    LabelSizeGetTimesEight() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$product");
        builder.get(LabelSizeGetForTimesEight.INSTANCE);
        // For labelSize 1.5 the product is 12.
        builder.literal(8L);
        return Unit.INSTANCE;
    }
}
