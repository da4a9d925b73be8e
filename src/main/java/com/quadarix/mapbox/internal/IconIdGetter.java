/*
 * Supplies iconId as the key of a Mapbox get expression, so the surrounding layer property reads
 * each feature's own iconId value.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class IconIdGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IconIdGetter INSTANCE = new IconIdGetter();

    IconIdGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        // Throws if invoked with a null builder, before any literal is added.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        expressionBuilder.literal("iconId");
        return Unit.INSTANCE;
    }
}
