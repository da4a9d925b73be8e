/*
 * Finishes the activity it holds each time invoke() runs and returns Unit.INSTANCE, since the
 * implemented call expects a result.
 */
package io.refiner.ui;

import com.valsafen.android.internal.ir0.m0;

import kotlin.Unit;

public final class ActivityFinishCallback
extends m0
implements com.valsafen.android.internal.hr0.a {
    /**
     * Holding this reference keeps the activity reachable for as long as the callback lives.
     */
    public final RefinerSurveyActivity activity;

    public ActivityFinishCallback(RefinerSurveyActivity refinerSurveyActivity) {
        super(0);
        this.activity = refinerSurveyActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
