/*
 * Adds a Mapbox interpolation stop pairing input 1 with labelSize times 2.384185791015625E-7,
 * built by ScaledByEpsilonProduct.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop1Expression extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop1Expression INSTANCE = new Stop1Expression();

    Stop1Expression() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$stop");
        // The input goes first and the output second; e.g. a labelSize of 16 gives about 3.81E-6
        // at input 1.
        expressionBuilder.literal(1L);
        expressionBuilder.product(ScaledByEpsilonProduct.INSTANCE);
        return Unit.INSTANCE;
    }
}
