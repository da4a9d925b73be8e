/*
 * Gives a get expression the string literal key "model2DScale". Model2DScaleGetTimesOne multiplies
 * the value it reads by 1.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetForOne extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * No fields are held, so this single instance is shared by every caller.
     */
    public static final Model2DScaleGetForOne INSTANCE = new Model2DScaleGetForOne();

    Model2DScaleGetForOne() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        builder.literal("model2DScale");
        return Unit.INSTANCE;
    }
}
