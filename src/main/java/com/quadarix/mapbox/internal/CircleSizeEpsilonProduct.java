/*
 * Supplies the two arguments of a Mapbox product expression: the feature's circleSize property,
 * read through CircleSizeGetter, times 2.384185791015625E-7.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeEpsilonProduct extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CircleSizeEpsilonProduct INSTANCE = new CircleSizeEpsilonProduct();

    CircleSizeEpsilonProduct() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$product");
        expressionBuilder.get(CircleSizeGetter.INSTANCE);
        // Multiplication makes the argument order irrelevant here; a circleSize of 10 gives about
        // 2.38E-6.
        expressionBuilder.literal(2.384185791015625E-7);
        return Unit.INSTANCE;
    }
}
