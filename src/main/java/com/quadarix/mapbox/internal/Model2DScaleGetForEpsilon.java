package com.quadarix.mapbox.internal;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;

final class Model2DScaleGetForEpsilon extends com.valsafen.android.internal.ir0.m0 implements com.valsafen.android.internal.hr0.l {
    public static final Model2DScaleGetForEpsilon INSTANCE = new Model2DScaleGetForEpsilon();

    Model2DScaleGetForEpsilon() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        Expression.ExpressionBuilder builder = (Expression.ExpressionBuilder) receiver;
        com.valsafen.android.internal.ir0.k0.p(builder, "$this$get");
        // Same key as Model2DScaleGetForOne, Model2DScaleGetForTwo and Model2DScaleGet. All must
        // change together, or the zoom stops scale different properties.
        builder.literal("model2DScale");
        return Unit.INSTANCE;
    }
}
