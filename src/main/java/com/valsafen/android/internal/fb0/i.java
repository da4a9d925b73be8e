/*
 * Builds a QrCodeScanViewModel from ten dependencies. The constructor stores one source per
 * dependency in fields named a through j, and the static c calls the view model constructor. get()
 * reads every field and passes the values to c. The static a gives the same result as calling the
 * constructor.
 */
package com.valsafen.android.internal.fb0;

import com.dravono.apps.feature.scan.qrcode.QrCodeScanViewModel;
import com.dravono.apps.feature.scan.qrcode.QualifyButtonStateResolver;
import com.dravono.apps.feature.scan.qrcode.ScanResultMapper;
import com.valsafen.android.internal.factories.p0;
import com.valsafen.android.internal.factories.r0;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.person2.g0;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.yz.z;

@e
@r
@s
public final class i implements com.valsafen.android.internal.gk0.h<QrCodeScanViewModel> {
    /**
     * Fields are declared out of letter order; the letter, not the position, matches the
     * constructor parameter each receives: a takes the first parameter, j the tenth.
     */
    private final c<com.valsafen.android.internal.hb0.f> g;
    private final c<z> i;
    private final c<ScanResultMapper> d;
    private final c<p0> b;
    private final c<QualifyButtonStateResolver> j;
    private final c<com.valsafen.android.internal.w30.e> a;
    private final c<r0> e;
    private final c<g0> f;
    private final c<com.valsafen.android.internal.z50.c> h;
    private final c<com.valsafen.android.internal.xz.a> c;

    /**
     * Each parameter is stored in the field of the same type, in letter order a to j; the types,
     * not the parameter names, decide which field each fills.
     */
    public i(c<com.valsafen.android.internal.w30.e> scanServiceProvider, c<p0> peopleProvider, c<com.valsafen.android.internal.xz.a> stateProvider, c<ScanResultMapper> routerProvider, c<r0> resourcesProvider, c<g0> settingsProvider, c<com.valsafen.android.internal.hb0.f> analyticsProvider, c<com.valsafen.android.internal.z50.c> sessionProvider, c<z> dispatcherProvider, c<QualifyButtonStateResolver> permissionProvider) {
        this.a = scanServiceProvider;
        this.b = peopleProvider;
        this.c = stateProvider;
        this.d = routerProvider;
        this.e = resourcesProvider;
        this.f = settingsProvider;
        this.g = analyticsProvider;
        this.h = sessionProvider;
        this.i = dispatcherProvider;
        this.j = permissionProvider;
    }

    public static i a(c<com.valsafen.android.internal.w30.e> scanServiceProvider, c<p0> peopleProvider, c<com.valsafen.android.internal.xz.a> stateProvider, c<ScanResultMapper> routerProvider, c<r0> resourcesProvider, c<g0> settingsProvider, c<com.valsafen.android.internal.hb0.f> analyticsProvider, c<com.valsafen.android.internal.z50.c> sessionProvider, c<z> dispatcherProvider, c<QualifyButtonStateResolver> permissionProvider) {
        return new i(scanServiceProvider, peopleProvider, stateProvider, routerProvider, resourcesProvider, settingsProvider, analyticsProvider, sessionProvider, dispatcherProvider, permissionProvider);
    }

    /**
     * The argument order here matches QrCodeScanViewModel's constructor order, since values are
     * forwarded position by position.
     */
    public static QrCodeScanViewModel c(com.valsafen.android.internal.w30.e scanService, p0 people, com.valsafen.android.internal.xz.a state, ScanResultMapper router, r0 resources, g0 settings, com.valsafen.android.internal.hb0.f analytics, com.valsafen.android.internal.z50.c session, z dispatcher, QualifyButtonStateResolver permission) {
        return new QrCodeScanViewModel(scanService, people, state, router, resources, settings, analytics, session, dispatcher, permission);
    }

    @Override
    public QrCodeScanViewModel get() {
        // Reads fields a to j in turn, so dependencies are obtained in that order, and returns a
        // new view model on every call.
        return c(this.a.get(), this.b.get(), this.c.get(), this.d.get(), this.e.get(), this.f.get(), this.g.get(), this.h.get(), this.i.get(), this.j.get());
    }
}
