/*
 * Groups two nested holders keyed to QrCodeScanViewModel. Holder a declares an abstract method
 * that takes the view model and returns it typed as ViewModel. Holder b supplies the view model's
 * fully qualified class name as a String.
 */
package com.valsafen.android.internal.fb0;

import androidx.lifecycle.ViewModel;

import com.dravono.apps.feature.scan.qrcode.QrCodeScanViewModel;
import com.valsafen.android.internal.bj0.e;
import com.valsafen.android.internal.ik0.d;
import com.valsafen.android.internal.jj0.f;

@com.valsafen.android.internal.rj0.a(topLevelClass = QrCodeScanViewModel.class)
public final class j {
    private j() {
    }

    @com.valsafen.android.internal.zi0.h
    @e(com.valsafen.android.internal.dj0.f.class)
    public static abstract class a {
        private a() {
        }

        @f
        @d
        @com.valsafen.android.internal.zi0.a
        @com.valsafen.android.internal.ik0.h("com.dravono.apps.feature.scan.qrcode.QrCodeScanViewModel")
        public abstract ViewModel a(QrCodeScanViewModel qrCodeScanViewModel);
    }

    @com.valsafen.android.internal.zi0.h
    @e(com.valsafen.android.internal.dj0.b.class)
    public static final class b {
        private b() {
        }

        @com.valsafen.android.internal.ik0.e
        @com.valsafen.android.internal.zi0.i
        @f.a
        public static String a() {
            // k.c reads this value, so a change here also changes what k returns.
            return "com.dravono.apps.feature.scan.qrcode.QrCodeScanViewModel";
        }
    }
}
