/*
 * Fills a Mapbox get expression with the property name circleSize, so the enclosing get reads that
 * value from the feature being styled.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CircleSizeGetter INSTANCE = new CircleSizeGetter();

    CircleSizeGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        // A null builder throws here before anything is appended; the shared INSTANCE holds no
        // state.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        expressionBuilder.literal("circleSize");
        return Unit.INSTANCE;
    }
}
