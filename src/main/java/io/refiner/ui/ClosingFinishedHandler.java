/*
 * Runs when closing finishes: it logs a debug line, dismisses the fragment and then calls the
 * fragment's activity-finish callback if one is set.
 */
package io.refiner.ui;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ClosingFinishedHandler extends Lambda implements Function0 {
    public final RefinerSurveyFragment fragment;

    public ClosingFinishedHandler(RefinerSurveyFragment refinerSurveyFragment) {
        super(0);
        this.fragment = refinerSurveyFragment;
    }

    @Override
    public final Object invoke() {
        Logger.Companion logger = Logger.Companion;
        String tag = logger.getTag();
        Severity severity = Severity.Debug;
        // Kermit's processLog is reached only when the configured minimum severity is Debug or
        // lower, so at Info or above the message is skipped.
        if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
            logger.processLog(severity, tag, null, "closingFinished");
        }
        // Dismissal happens before the callback runs; when getActivityFinishCallback returns null,
        // only the fragment is dismissed.
        this.fragment.dismiss();
        Function0<Unit> activityFinishCallback = this.fragment.getActivityFinishCallback();
        if (activityFinishCallback != null) {
            activityFinishCallback.invoke();
        }
        return Unit.INSTANCE;
    }
}
