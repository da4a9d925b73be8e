/*
 * Gives a Mapbox get expression the key labelSize; ScaledByEpsilonProduct uses it to read each
 * feature's label size.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelSizeGetter INSTANCE = new LabelSizeGetter();

    LabelSizeGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // A feature lacking labelSize makes get return null, so the product built around it then
        // has no numeric input.
        expressionBuilder.literal("labelSize");
        return Unit.INSTANCE;
    }
}
