/*
 * Fills dependency fields on a QrCodeScanFragment. Five stored fields each hold a source for one
 * value. injectMembers reads each one and writes it into the fragment, three through
 * BaseFragmentInjector calls and two through this class's static setters c and d. The static a
 * builds the object and returns it typed as a zi0.g on the fragment.
 */
package com.valsafen.android.internal.fb0;

import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.ui.base.BaseFragmentInjector;
import com.dravono.apps.feature.scan.qrcode.QrCodeScanFragment;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.r50.a0;
import com.valsafen.android.internal.coloring.AppColoringManager;
import com.valsafen.android.internal.yp0.c;

@e
@r
public final class h implements com.valsafen.android.internal.zi0.g<QrCodeScanFragment> {
    private final c<com.valsafen.android.internal.v20.c> s;
    private final c<AppColoringManager> f;
    private final c<com.valsafen.android.internal.va0.b> X;
    private final c<PreferencesManager> Y;
    private final c<a0> A;

    /**
     * Parameter order differs from field declaration order; each argument is stored by its type,
     * and a forwards its arguments in this same order.
     */
    public h(c<AppColoringManager> baseProvider, c<com.valsafen.android.internal.v20.c> analyticsProvider, c<a0> sessionProvider, c<com.valsafen.android.internal.va0.b> navigatorProvider, c<PreferencesManager> preferencesProvider) {
        this.f = baseProvider;
        this.s = analyticsProvider;
        this.A = sessionProvider;
        this.X = navigatorProvider;
        this.Y = preferencesProvider;
    }

    public static com.valsafen.android.internal.zi0.g<QrCodeScanFragment> a(c<AppColoringManager> baseProvider, c<com.valsafen.android.internal.v20.c> analyticsProvider, c<a0> sessionProvider, c<com.valsafen.android.internal.va0.b> navigatorProvider, c<PreferencesManager> preferencesProvider) {
        return new h(baseProvider, analyticsProvider, sessionProvider, navigatorProvider, preferencesProvider);
    }

    /**
     * Writes the navigator field directly from another package, so that field needs public access;
     * the annotation text names the field this method assigns.
     */
    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.scan.qrcode.QrCodeScanFragment.navigator")
    public static void c(QrCodeScanFragment qrCodeScanFragment, com.valsafen.android.internal.va0.b navigator) {
        qrCodeScanFragment.navigator = navigator;
    }

    /**
     * Same pattern for preferenceManager, with the annotation text naming the field this method
     * writes.
     */
    @com.valsafen.android.internal.gk0.j("com.dravono.apps.feature.scan.qrcode.QrCodeScanFragment.preferenceManager")
    public static void d(QrCodeScanFragment qrCodeScanFragment, PreferencesManager preferenceManager) {
        qrCodeScanFragment.preferenceManager = preferenceManager;
    }

    // Fills the base fragment's fields first, then the fragment's own.
    @Override
    public void injectMembers(QrCodeScanFragment qrCodeScanFragment) {
        BaseFragmentInjector.injectBase(qrCodeScanFragment, this.f.get());
        BaseFragmentInjector.injectAnalytics(qrCodeScanFragment, this.s.get());
        BaseFragmentInjector.injectSession(qrCodeScanFragment, this.A.get());
        // Each get() here runs once per injectMembers call, in the order base, analytics, session,
        // navigator, preferences, so c and d run only after the three base calls.
        c(qrCodeScanFragment, this.X.get());
        d(qrCodeScanFragment, this.Y.get());
    }
}
