/*
 * Builds the single argument formattedLabel for a Mapbox get expression, matching what
 * FormattedLabelGetter emits.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class FormattedLabelLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final FormattedLabelLookup INSTANCE = new FormattedLabelLookup();

    FormattedLabelLookup() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        Expression.ExpressionBuilder expressionBuilder = (Expression.ExpressionBuilder) p1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(expressionBuilder, "$this$get");
        // Renaming this string breaks the link to features unless their data uses the new key too;
        // a missing key makes get return null.
        expressionBuilder.literal("formattedLabel");
        return Unit.INSTANCE;
    }
}
