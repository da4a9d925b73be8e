/*
 * Forwards every emitted DataState to the fragment's logException, returning Unit after each
 * emission. An emitted value that is not a DataState throws at the cast.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FragmentFailureLogger implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyFragment fragment;

    public FragmentFailureLogger(RefinerSurveyFragment refinerSurveyFragment) {
        this.fragment = refinerSurveyFragment;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.fragment.logException(dataState);
        return Unit.INSTANCE;
    }
}
