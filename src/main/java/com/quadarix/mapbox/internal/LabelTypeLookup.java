/*
 * Emits the key labelType for a Mapbox get builder, the same argument LabelTypeGetter produces.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelTypeLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelTypeLookup INSTANCE = new LabelTypeLookup();

    LabelTypeLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // The string must match the feature data exactly; changing it here alone makes the two
        // lookups read different properties.
        expressionBuilder.literal("labelType");
        return Unit.INSTANCE;
    }
}
