/*
 * Wraps one od0.b value into a new g; get() reads the single stored field and hands it to the
 * static c.
 */
package com.valsafen.android.internal.fa0;

import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.yp0.c;

@com.valsafen.android.internal.gk0.e
@r
@s
public final class h implements com.valsafen.android.internal.gk0.h<g> {
    private final c<com.valsafen.android.internal.od0.b> a;

    public h(c<com.valsafen.android.internal.od0.b> dataProvider) {
        this.a = dataProvider;
    }

    public static h a(c<com.valsafen.android.internal.od0.b> dataProvider) {
        return new h(dataProvider);
    }

    public static g c(com.valsafen.android.internal.od0.b data) {
        return new g(data);
    }

    @Override
    public g get() {
        // No instance is kept, so repeated get() calls produce separate g objects.
        return c(this.a.get());
    }
}
