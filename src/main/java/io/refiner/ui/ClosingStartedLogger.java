package io.refiner.ui;

import com.valsafen.android.internal.ir0.m0;

import kotlin.Unit;

public final class ClosingStartedLogger extends m0 implements com.valsafen.android.internal.hr0.a {
    public static final ClosingStartedLogger INSTANCE = new ClosingStartedLogger();

    public ClosingStartedLogger() {
        super(0);
    }

    @Override
    public final Object invoke() {
        com.valsafen.android.internal.xe.k.a logger = com.valsafen.android.internal.xe.k.c;
        String tag = logger.D();
        com.valsafen.android.internal.xe.u severity = com.valsafen.android.internal.xe.u.Debug;
        // Logs only when the configured minimum severity is Debug or lower. Otherwise this call
        // just returns Unit.
        if (logger.a().a().compareTo(severity) <= 0) {
            logger.e(severity, tag, null, "closingStarted");
        }
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
