/*
 * Builds a product of the model2DScale property, read through Model2DScaleGetForEpsilon, and the
 * constant 2.384185791015625E-7. Stop1OfModel2DScaleEpsilon uses it as the output of its stop.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleEpsilonProduct extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Model2DScaleEpsilonProduct INSTANCE = new Model2DScaleEpsilonProduct();

    Model2DScaleEpsilonProduct() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$product");
        builder.get(Model2DScaleGetForEpsilon.INSTANCE);
        // With model2DScale 4 the product is 4 × 2.384185791015625E-7 = 9.5367431640625E-7.
        builder.literal(2.384185791015625E-7d);
        return Unit.INSTANCE;
    }
}
