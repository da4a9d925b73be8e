package io.refiner.ui;

import com.valsafen.android.internal.ir0.m0;

import kotlin.Unit;

public final class ClosingFinishedHandler extends m0 implements com.valsafen.android.internal.hr0.a {
    public final RefinerSurveyFragment fragment;

    public ClosingFinishedHandler(RefinerSurveyFragment refinerSurveyFragment) {
        super(0);
        this.fragment = refinerSurveyFragment;
    }

    @Override
    public final Object invoke() {
        com.valsafen.android.internal.xe.k.a logger = com.valsafen.android.internal.xe.k.c;
        String tag = logger.D();
        com.valsafen.android.internal.xe.u severity = com.valsafen.android.internal.xe.u.Debug;
        if (logger.a().a().compareTo(severity) <= 0) {
            logger.e(severity, tag, null, "closingFinished");
        }
        // Order matters: the fragment is dismissed before the activity finish callback runs. The
        // callback is optional, and when it is null only the fragment closes while the activity
        // stays.
        this.fragment.dismiss();
        com.valsafen.android.internal.hr0.a<Unit> activityFinishCallback = this.fragment.getActivityFinishCallback();
        if (activityFinishCallback != null) {
            activityFinishCallback.invoke();
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
