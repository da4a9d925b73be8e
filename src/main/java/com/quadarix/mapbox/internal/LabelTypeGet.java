package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class LabelTypeGet extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final LabelTypeGet INSTANCE = new LabelTypeGet();

    LabelTypeGet() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$get");
        // Reads the "labelType" feature property. The key is case-sensitive and must equal the
        // name stored on each feature.
        builder.literal("labelType");
        return Unit.INSTANCE;
    }
}
