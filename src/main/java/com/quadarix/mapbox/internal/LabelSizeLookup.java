/*
 * Names labelSize for a Mapbox get expression; LabelSizeProduct calls it to fetch the value it
 * multiplies.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelSizeLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelSizeLookup INSTANCE = new LabelSizeLookup();

    LabelSizeLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // Same key as LabelSizeGetter, so both read the identical feature property and a rename
        // must be made in both.
        expressionBuilder.literal("labelSize");
        return Unit.INSTANCE;
    }
}
