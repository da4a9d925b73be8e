/*
 * Logs a movingStarted debug message carrying an integer. invoke unboxes its argument and hands it
 * to logMovingStarted, which callers can also use directly; the shared INSTANCE holds no state.
 */
package io.refiner.ui;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class MovingStartedLogger extends Lambda implements Function1 {
    public static final MovingStartedLogger INSTANCE = new MovingStartedLogger();

    public MovingStartedLogger() {
        super(1);
    }

    public static void logMovingStarted(int i) {
        Logger.Companion logger = Logger.Companion;
        // For i = 240 the message reads "movingStarted = h:240", and the string is built even when
        // the severity check below discards it.
        String message = "movingStarted = h:" + i;
        String tag = logger.getTag();
        Severity severity = Severity.Debug;
        // Only log when the configured minimum severity allows debug output
        if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
            logger.processLog(severity, tag, null, message);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Number argument throws ClassCastException, and intValue truncates fractions, so
        // 12.7 logs as 12.
        logMovingStarted(((Number)obj).intValue());
        return Unit.INSTANCE;
    }
}
