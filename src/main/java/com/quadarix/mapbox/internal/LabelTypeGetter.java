/*
 * Supplies labelType as the key of a Mapbox get expression, reading that property from the feature
 * under evaluation.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelTypeGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelTypeGetter INSTANCE = new LabelTypeGetter();

    LabelTypeGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // As the sole argument, the key is looked up in the feature's properties; get returns null
        // where labelType is absent.
        expressionBuilder.literal("labelType");
        return Unit.INSTANCE;
    }
}
