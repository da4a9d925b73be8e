/*
 * Writes the string literal "model2DScale" as the key of a get expression, so the expression reads
 * that property from the feature.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGet extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Model2DScaleGet INSTANCE = new Model2DScaleGet();

    Model2DScaleGet() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        // This is the same key that Model2DScaleGetForOne, Model2DScaleGetForTwo and
        // Model2DScaleGetForEpsilon append.
        builder.literal("model2DScale");
        return Unit.INSTANCE;
    }
}
