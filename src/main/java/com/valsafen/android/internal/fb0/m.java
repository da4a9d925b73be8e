/*
 * Provides QualifyButtonStateResolver objects through one shared factory object, reached via the
 * static a.
 */
package com.valsafen.android.internal.fb0;

import com.dravono.apps.feature.scan.qrcode.QualifyButtonStateResolver;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;

@e
@r
@s
public final class m implements com.valsafen.android.internal.gk0.h<QualifyButtonStateResolver> {

    // Holds the single shared instance, created on first use.
    private static final class a {
        private static final m a = new m();

        static m a() {
            return a;
        }
    }

    public static m a() {
        return a.a();
    }

    /**
     * Unlike the factory itself, the resolver is not shared: each call to c, and so each get(),
     * constructs a new one with no arguments.
     */
    public static QualifyButtonStateResolver c() {
        return new QualifyButtonStateResolver();
    }

    @Override
    public QualifyButtonStateResolver get() {
        return c();
    }
}
