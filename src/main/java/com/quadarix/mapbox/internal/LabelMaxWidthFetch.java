/*
 * Emits the property name labelMaxWidth inside a Mapbox get block; the result matches the other
 * labelMaxWidth lambdas in this package.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelMaxWidthFetch extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelMaxWidthFetch INSTANCE = new LabelMaxWidthFetch();

    LabelMaxWidthFetch() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        // Kotlin's null check throws on a null receiver here, before any literal is appended.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        expressionBuilder.literal("labelMaxWidth");
        return Unit.INSTANCE;
    }
}
