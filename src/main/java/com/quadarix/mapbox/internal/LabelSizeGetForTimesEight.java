/*
 * Writes the string literal "labelSize" as the key of a get expression. LabelSizeGetTimesEight
 * nests it as the first factor of its product.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeGetForTimesEight extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelSizeGetForTimesEight INSTANCE = new LabelSizeGetForTimesEight();

    LabelSizeGetForTimesEight() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        // A null builder fails here, before the literal is written.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        builder.literal("labelSize");
        return Unit.INSTANCE;
    }
}
