/*
 * Supplies the String from j.b.a(), passed through p.f, under an annotation naming a Hilt
 * view-model key set.
 */
package com.valsafen.android.internal.fb0;

import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.p;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;

@e
@r("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@s
public final class k implements com.valsafen.android.internal.gk0.h<String> {

    // Holds the single shared instance, created on first use.
    private static final class a {
        private static final k a = new k();

        static k a() {
            return a;
        }
    }

    /**
     * Returns the same k on every call; the JVM creates it when holder class a is first
     * initialized.
     */
    public static k a() {
        return a.a();
    }

    public static String c() {
        return p.f(j.b.a());
    }

    @Override
    public String get() {
        // No state is kept; each get() recomputes c().
        return c();
    }
}
