/*
 * Yields a RefinerSurveyViewModel from the library-wide LibKoinContext app rather than from any
 * instance's container. The stateless shared INSTANCE can be reused, and each invoke repeats the
 * lookup.
 */
package io.refiner.ui;

import com.valsafen.android.internal.ir0.k1;
import com.valsafen.android.internal.ir0.m0;

import io.refiner.shared.LibKoinContext;

public final class SurveyViewModelProvider
extends m0
implements com.valsafen.android.internal.hr0.a {
    public static final SurveyViewModelProvider INSTANCE = new SurveyViewModelProvider();

    public SurveyViewModelProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The cast fails with ClassCastException if the lookup returns an object of another type.
        return (RefinerSurveyViewModel)LibKoinContext.INSTANCE.getKoinApp().d().K().h()
                .o(k1.d(RefinerSurveyViewModel.class), null, null);
    }
}
