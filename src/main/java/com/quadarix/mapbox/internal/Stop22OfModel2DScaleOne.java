/*
 * Adds a stop mapping input 22 to the product from Model2DScaleGetTimesOne, that is, model2DScale
 * × 1.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Stop22OfModel2DScaleOne extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Stop22OfModel2DScaleOne INSTANCE = new Stop22OfModel2DScaleOne();

    Stop22OfModel2DScaleOne() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$stop");
        // With model2DScale 0.8 the output at input 22 is 0.8, and Stop23OfModel2DScaleTwo would
        // give 1.6 at 23.
        builder.literal(22L);
        builder.product(Model2DScaleGetTimesOne.INSTANCE);
        return Unit.INSTANCE;
    }
}
