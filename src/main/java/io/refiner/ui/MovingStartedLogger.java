package io.refiner.ui;

import com.valsafen.android.internal.ir0.m0;

import kotlin.Unit;

public final class MovingStartedLogger extends m0 implements com.valsafen.android.internal.hr0.l {
    public static final MovingStartedLogger INSTANCE = new MovingStartedLogger();

    public MovingStartedLogger() {
        super(1);
    }

    /**
     * Builds a debug message from the int, e.g. 320 gives "movingStarted = h:320".
     */
    public static void logMovingStarted(int i) {
        com.valsafen.android.internal.xe.k.a logger = com.valsafen.android.internal.xe.k.c;
        String message = "movingStarted = h:" + i;
        String tag = logger.D();
        com.valsafen.android.internal.xe.u severity = com.valsafen.android.internal.xe.u.Debug;
        // Only log when the configured minimum severity allows debug output
        if (logger.a().a().compareTo(severity) <= 0) {
            logger.e(severity, tag, null, message);
        }
    }

    /**
     * The argument must be a Number. Only its intValue is logged, so 12.7 is logged as 12.
     */
    @Override
    public final Object invoke(Object obj) {
        logMovingStarted(((Number)obj).intValue());
        return Unit.INSTANCE;
    }
}
