/*
 * Fills a Mapbox get expression with labelMaxWidth so a style property can follow each feature's
 * own width value.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelMaxWidthGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final LabelMaxWidthGetter INSTANCE = new LabelMaxWidthGetter();

    LabelMaxWidthGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // The builder collects this literal as get's sole argument; the shared INSTANCE keeps no
        // state, so one instance serves every caller.
        expressionBuilder.literal("labelMaxWidth");
        return Unit.INSTANCE;
    }
}
