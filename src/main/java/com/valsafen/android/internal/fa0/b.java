/*
 * Builds objects of type a from a u50.a value and a z value. The static c builds one directly from
 * the two values, and get() builds one from the values it reads from the two stored fields.
 */
package com.valsafen.android.internal.fa0;

import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.yz.z;

@com.valsafen.android.internal.gk0.e
@r
@s
public final class b implements com.valsafen.android.internal.gk0.h<a> {
    private final c<com.valsafen.android.internal.u50.a> a;
    private final c<z> b;

    public b(c<com.valsafen.android.internal.u50.a> configProvider, c<z> settingsProvider) {
        this.a = configProvider;
        this.b = settingsProvider;
    }

    public static b a(c<com.valsafen.android.internal.u50.a> configProvider, c<z> settingsProvider) {
        return new b(configProvider, settingsProvider);
    }

    public static a c(com.valsafen.android.internal.u50.a config, z settings) {
        return new a(config, settings);
    }

    @Override
    public a get() {
        // Reads a before b so the values arrive in the parameter order of c and of the a
        // constructor; nothing is cached, so each get() builds a new a.
        return c(this.a.get(), this.b.get());
    }
}
