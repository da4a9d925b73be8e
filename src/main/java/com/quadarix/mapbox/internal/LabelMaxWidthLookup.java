/*
 * Supplies labelMaxWidth as the key for a Mapbox get expression evaluated per feature.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelMaxWidthLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelMaxWidthLookup INSTANCE = new LabelMaxWidthLookup();

    LabelMaxWidthLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // Whatever type the feature stores under this key is returned unchanged by get; a feature
        // lacking it yields null.
        expressionBuilder.literal("labelMaxWidth");
        return Unit.INSTANCE;
    }
}
