/*
 * Hands the string labelMaxWidth to a Mapbox get builder, producing an expression that reads that
 * feature property.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelMaxWidthReader extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelMaxWidthReader INSTANCE = new LabelMaxWidthReader();

    LabelMaxWidthReader() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // The key must equal the property name exactly, or get finds nothing and returns null.
        expressionBuilder.literal("labelMaxWidth");
        return Unit.INSTANCE;
    }
}
