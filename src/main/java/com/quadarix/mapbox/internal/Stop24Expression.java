/*
 * Adds a Mapbox interpolation stop whose input is 24 and whose output is ScaledByFourProduct's
 * product with 4.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop24Expression extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop24Expression INSTANCE = new Stop24Expression();

    Stop24Expression() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$stop");
        // stop takes the input and then the output, so 24 must be appended before the product;
        // swapping them would make the product the input.
        expressionBuilder.literal(24L);
        expressionBuilder.product(ScaledByFourProduct.INSTANCE);
        return Unit.INSTANCE;
    }
}
