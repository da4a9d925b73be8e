/*
 * Logs a single "closingStarted" debug line through Kermit's global logger when invoked; it holds
 * no state, so the shared INSTANCE can serve every caller.
 */
package io.refiner.ui;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ClosingStartedLogger extends Lambda implements Function0 {
    public static final ClosingStartedLogger INSTANCE = new ClosingStartedLogger();

    public ClosingStartedLogger() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Logger.Companion logger = Logger.Companion;
        String tag = logger.getTag();
        Severity severity = Severity.Debug;
        // With the minimum severity set above Debug, for example Info, processLog is never called.
        if (logger.getConfig().getMinSeverity().compareTo(severity) <= 0) {
            logger.processLog(severity, tag, null, "closingStarted");
        }
        return Unit.INSTANCE;
    }
}
