/*
 * Supplies the factors of a Mapbox product: labelSize, read via LabelSizeGetter, multiplied by
 * 2.384185791015625E-7.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class ScaledByEpsilonProduct extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ScaledByEpsilonProduct INSTANCE = new ScaledByEpsilonProduct();

    ScaledByEpsilonProduct() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$product");
        expressionBuilder.get(LabelSizeGetter.INSTANCE);
        // The result is tiny for ordinary sizes, e.g. a labelSize of 16 gives about 3.81E-6;
        // Stop1Expression uses it as the output at input 1.
        expressionBuilder.literal(2.384185791015625E-7);
        return Unit.INSTANCE;
    }
}
