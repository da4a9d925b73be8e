/*
 * Gives a get expression the key "labelSize", so it reads that feature property as the first
 * factor in LabelSizeGetTimesFour's product.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeGetForTimesFour extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The class is stateless, so this one shared instance is reused wherever the lambda is needed.
     */
    public static final LabelSizeGetForTimesFour INSTANCE = new LabelSizeGetForTimesFour();

    LabelSizeGetForTimesFour() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        builder.literal("labelSize");
        return Unit.INSTANCE;
    }
}
