/*
 * Names the iconId feature property for a Mapbox get expression; its output equals IconIdGetter's.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class IconIdLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IconIdLookup INSTANCE = new IconIdLookup();

    IconIdLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // An exact string match is required; a feature without iconId yields null from get.
        expressionBuilder.literal("iconId");
        return Unit.INSTANCE;
    }
}
