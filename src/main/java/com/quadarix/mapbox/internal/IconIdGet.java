/*
 * Writes the string literal "iconId" as the key of a get expression, so the expression reads the
 * feature's iconId property.
 */
package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class IconIdGet extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final IconIdGet INSTANCE = new IconIdGet();

    IconIdGet() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(builder, "$this$get");
        // Exactly one literal is appended, so the key is the sole argument.
        builder.literal("iconId");
        return Unit.INSTANCE;
    }
}
