/*
 * Provides the property name formattedLabel to a Mapbox get expression, letting a layer read that
 * value from each feature's properties at render time.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class FormattedLabelGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final FormattedLabelGetter INSTANCE = new FormattedLabelGetter();

    FormattedLabelGetter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // The literal is get's only argument, so the lookup is in the feature itself rather than
        // in a given object.
        expressionBuilder.literal("formattedLabel");
        return Unit.INSTANCE;
    }
}
