/*
 * Creates e objects from a u50.e, an i and an a: the static c does the construction, and get()
 * feeds it values read from the three stored fields.
 */
package com.valsafen.android.internal.fa0;

import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.yp0.c;

@com.valsafen.android.internal.gk0.e
@r
@s
public final class f implements com.valsafen.android.internal.gk0.h<e> {
    private final c<a> c;
    private final c<i> b;
    private final c<com.valsafen.android.internal.u50.e> a;

    public f(c<com.valsafen.android.internal.u50.e> sessionProvider, c<i> listProvider, c<a> helperProvider) {
        this.a = sessionProvider;
        this.b = listProvider;
        this.c = helperProvider;
    }

    public static f a(c<com.valsafen.android.internal.u50.e> sessionProvider, c<i> listProvider, c<a> helperProvider) {
        return new f(sessionProvider, listProvider, helperProvider);
    }

    public static e c(com.valsafen.android.internal.u50.e session, i list, a helper) {
        return new e(session, list, helper);
    }

    @Override
    public e get() {
        // Fields are declared c, b, a but read a, b, c, so session, list and helper reach e's
        // constructor in its parameter order; every call yields a fresh e.
        return c(this.a.get(), this.b.get(), this.c.get());
    }
}
