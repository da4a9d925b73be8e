/*
 * Adds labelMaxWidth as the argument of a Mapbox get expression, so the value comes from each
 * feature at evaluation time.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelMaxWidthValue extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelMaxWidthValue INSTANCE = new LabelMaxWidthValue();

    LabelMaxWidthValue() {
        // The arity passed to Lambda is 1, matching Function1's single builder argument.
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        expressionBuilder.literal("labelMaxWidth");
        return Unit.INSTANCE;
    }
}
