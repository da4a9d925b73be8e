/*
 * Supplies the factors of a Mapbox product: the expression built by Model2DScaleGet.INSTANCE, then
 * the literal 4.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class ScaledByFourProduct extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ScaledByFourProduct INSTANCE = new ScaledByFourProduct();

    ScaledByFourProduct() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$product");
        expressionBuilder.get(Model2DScaleGet.INSTANCE);
        // Stop24Expression places this product at input 24, so a first factor of 2 there gives 8.
        expressionBuilder.literal(4L);
        return Unit.INSTANCE;
    }
}
