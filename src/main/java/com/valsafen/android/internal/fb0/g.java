/*
 * Declares one method, d, that takes a QrCodeScanFragment and returns nothing; its annotation ties
 * it to that fragment class.
 */
package com.valsafen.android.internal.fb0;

import com.dravono.apps.feature.scan.qrcode.QrCodeScanFragment;
import com.valsafen.android.internal.bj0.e;
import com.valsafen.android.internal.dj0.c;

@e({c.class})
@com.valsafen.android.internal.rj0.a(topLevelClass = QrCodeScanFragment.class)
@com.valsafen.android.internal.tj0.e
public interface g {
    void d(QrCodeScanFragment qrCodeScanFragment);
}
