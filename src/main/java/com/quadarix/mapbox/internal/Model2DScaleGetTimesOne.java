/*
 * Builds a product of the model2DScale property, fetched through Model2DScaleGetForOne, and the
 * literal 1. Stop22OfModel2DScaleOne uses it as its stop output.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetTimesOne extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Model2DScaleGetTimesOne INSTANCE = new Model2DScaleGetTimesOne();

    Model2DScaleGetTimesOne() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$product");
        builder.get(Model2DScaleGetForOne.INSTANCE);
        // Times 1, the read value passes through unchanged, so 0.75 stays 0.75.
        builder.literal(1L);
        return Unit.INSTANCE;
    }
}
