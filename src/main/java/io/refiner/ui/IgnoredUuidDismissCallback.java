/*
 * Accepts one argument but ignores it and only dismisses the fragment. Unlike FormDismissCallback,
 * it notifies no callback registered on Refiner.
 */
package io.refiner.ui;

import com.valsafen.android.internal.ir0.m0;

import kotlin.Unit;

public final class IgnoredUuidDismissCallback
extends m0
implements com.valsafen.android.internal.hr0.l {
    public final RefinerSurveyFragment fragment;

    public IgnoredUuidDismissCallback(RefinerSurveyFragment refinerSurveyFragment) {
        super(1);
        this.fragment = refinerSurveyFragment;
    }

    @Override
    public final Object invoke(Object o) {
        this.fragment.dismiss();
        return Unit.INSTANCE;
    }
}
