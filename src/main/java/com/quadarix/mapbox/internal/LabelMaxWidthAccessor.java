/*
 * Passes labelMaxWidth as the key to a Mapbox get expression, reading that value from the feature
 * being styled.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelMaxWidthAccessor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelMaxWidthAccessor INSTANCE = new LabelMaxWidthAccessor();

    LabelMaxWidthAccessor() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // With one argument only, the lookup is against the feature's properties; an absent key
        // gives null.
        expressionBuilder.literal("labelMaxWidth");
        return Unit.INSTANCE;
    }
}
