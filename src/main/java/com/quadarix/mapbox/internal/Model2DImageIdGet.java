/*
 * Appends the string literal "model2DImageId" as the key of a get expression, which then yields
 * that property of the feature being styled.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DImageIdGet extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final Model2DImageIdGet INSTANCE = new Model2DImageIdGet();

    Model2DImageIdGet() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        // Any change to this string changes which property is read.
        builder.literal("model2DImageId");
        return Unit.INSTANCE;
    }
}
