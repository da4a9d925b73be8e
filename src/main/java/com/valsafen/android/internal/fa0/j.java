/*
 * Produces i objects from a z and a u50.a value, either through the static c or through get(),
 * which reads the stored fields.
 */
package com.valsafen.android.internal.fa0;

import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.yz.z;

@com.valsafen.android.internal.gk0.e
@r
@s
public final class j implements com.valsafen.android.internal.gk0.h<i> {
    private final c<com.valsafen.android.internal.u50.a> b;
    private final c<z> a;

    public j(c<z> settingsProvider, c<com.valsafen.android.internal.u50.a> stateProvider) {
        // The z argument comes first and is stored in a, with u50.a in b, so get() reading a then
        // b passes arguments in c's order.
        this.a = settingsProvider;
        this.b = stateProvider;
    }

    public static j a(c<z> settingsProvider, c<com.valsafen.android.internal.u50.a> stateProvider) {
        return new j(settingsProvider, stateProvider);
    }

    public static i c(z settings, com.valsafen.android.internal.u50.a state) {
        return new i(settings, state);
    }

    @Override
    public i get() {
        return c(this.a.get(), this.b.get());
    }
}
