/*
 * Supplies RefinerConfigs on demand by looking them up through the given view model's getKoin()
 * chain each time invoke() runs; the result is not cached. The cast throws ClassCastException for
 * an object of any other type.
 */
package io.refiner.ui;

import com.valsafen.android.internal.ir0.k1;
import com.valsafen.android.internal.ir0.m0;

import io.refiner.shared.model.RefinerConfigs;

public final class RefinerConfigsProvider
extends m0
implements com.valsafen.android.internal.hr0.a {
    public final RefinerSurveyViewModel viewModel;

    public RefinerConfigsProvider(RefinerSurveyViewModel refinerSurveyViewModel) {
        super(0);
        this.viewModel = refinerSurveyViewModel;
    }

    @Override
    public final Object invoke() {
        return (RefinerConfigs)this.viewModel.getKoin().K().h().o(k1.d(RefinerConfigs.class), null, null);
    }
}
