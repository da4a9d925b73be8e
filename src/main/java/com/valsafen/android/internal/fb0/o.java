/*
 * Builds ScanResultMapper objects from a u50.a and a u50.i value; get() reads fields a and b and
 * passes them to the static c, which calls the mapper's constructor.
 */
package com.valsafen.android.internal.fb0;

import com.dravono.apps.feature.scan.qrcode.ScanResultMapper;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.yp0.c;

@e
@r
@s
public final class o implements com.valsafen.android.internal.gk0.h<ScanResultMapper> {
    private final c<com.valsafen.android.internal.u50.a> a;
    private final c<com.valsafen.android.internal.u50.i> b;

    /**
     * Stores u50.a in a and u50.i in b; get() relies on that pairing so each value lands in the
     * matching constructor slot.
     */
    public o(c<com.valsafen.android.internal.u50.a> baseProvider, c<com.valsafen.android.internal.u50.i> repositoryProvider) {
        this.a = baseProvider;
        this.b = repositoryProvider;
    }

    public static o a(c<com.valsafen.android.internal.u50.a> baseProvider, c<com.valsafen.android.internal.u50.i> repositoryProvider) {
        return new o(baseProvider, repositoryProvider);
    }

    public static ScanResultMapper c(com.valsafen.android.internal.u50.a base, com.valsafen.android.internal.u50.i repository) {
        return new ScanResultMapper(base, repository);
    }

    @Override
    public ScanResultMapper get() {
        // Nothing is cached: each call reads both fields again and returns a new mapper.
        return c(this.a.get(), this.b.get());
    }
}
