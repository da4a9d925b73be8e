/*
 * Writes "model2DScale" as the only argument of a get expression, which Model2DScaleGetTimesTwo
 * then multiplies by the literal 2.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetForTwo extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Model2DScaleGetForTwo INSTANCE = new Model2DScaleGetForTwo();

    Model2DScaleGetForTwo() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        builder.literal("model2DScale");
        // Unit is returned because Function1 needs an Object; the effect is on the builder.
        return Unit.INSTANCE;
    }
}
