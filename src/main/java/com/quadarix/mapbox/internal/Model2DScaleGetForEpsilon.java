/*
 * Supplies the key "model2DScale" to a get expression. Model2DScaleEpsilonProduct nests it as the
 * first factor, before its small constant.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetForEpsilon extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Model2DScaleGetForEpsilon INSTANCE = new Model2DScaleGetForEpsilon();

    Model2DScaleGetForEpsilon() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        // A null builder makes this check throw before the literal is appended.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        builder.literal("model2DScale");
        return Unit.INSTANCE;
    }
}
