/*
 * Names circleSize as the key for a Mapbox get expression; it emits the same argument as
 * CircleSizeGetter.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class CircleSizeLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final CircleSizeLookup INSTANCE = new CircleSizeLookup();

    CircleSizeLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // The key must match the property name exactly; get yields null when a feature lacks it.
        expressionBuilder.literal("circleSize");
        return Unit.INSTANCE;
    }
}
