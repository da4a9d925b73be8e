/*
 * Adds a stop mapping input 23 to model2DScale × 2, the product from Model2DScaleGetTimesTwo, for
 * use in an interpolation.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop23OfModel2DScaleTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop23OfModel2DScaleTwo INSTANCE = new Stop23OfModel2DScaleTwo();

    Stop23OfModel2DScaleTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        // The literal is the stop input and must be written before the output.
        builder.literal(23L);
        // With model2DScale 1.25 the output at 23 is 2.5.
        builder.product(Model2DScaleGetTimesTwo.INSTANCE);
        return Unit.INSTANCE;
    }
}
