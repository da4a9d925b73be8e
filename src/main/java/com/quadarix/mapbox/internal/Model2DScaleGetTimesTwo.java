/*
 * Builds the product model2DScale × 2, with the get from Model2DScaleGetForTwo as the first factor
 * and the literal 2 second. Stop23OfModel2DScaleTwo uses it as its stop output.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetTimesTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Model2DScaleGetTimesTwo INSTANCE = new Model2DScaleGetTimesTwo();

    Model2DScaleGetTimesTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$product");
        builder.get(Model2DScaleGetForTwo.INSTANCE);
        // A model2DScale of 0.5 gives 1.
        builder.literal(2L);
        return Unit.INSTANCE;
    }
}
