/*
 * Writes the string literal "labelType" as the key of a get expression, so the expression reads
 * the labelType property of the feature being evaluated.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelTypeGet extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelTypeGet INSTANCE = new LabelTypeGet();

    LabelTypeGet() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        // The key must match the feature property name exactly.
        builder.literal("labelType");
        return Unit.INSTANCE;
    }
}
