/*
 * Supplies an AppInfo on demand by a fresh lookup through the given view model's getKoin() chain
 * each time invoke() runs; nothing is cached here.
 */
package io.refiner.ui;

import com.valsafen.android.internal.ir0.k1;
import com.valsafen.android.internal.ir0.m0;

import io.refiner.shared.AppInfo;

public final class AppInfoProvider
extends m0
implements com.valsafen.android.internal.hr0.a {
    public final RefinerSurveyViewModel viewModel;

    public AppInfoProvider(RefinerSurveyViewModel refinerSurveyViewModel) {
        super(0);
        this.viewModel = refinerSurveyViewModel;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the lookup yields an object that is not an
        // AppInfo.
        return (AppInfo)this.viewModel.getKoin().K().h().o(k1.d(AppInfo.class), null, null);
    }
}
