/*
 * Passes every emitted DataState to the fragment's logException and returns Unit. It keeps no
 * state of its own, and a non-DataState value fails the cast.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FragmentErrorLogger implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyFragment fragment;

    public FragmentErrorLogger(RefinerSurveyFragment refinerSurveyFragment) {
        this.fragment = refinerSurveyFragment;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.fragment.logException(dataState);
        return Unit.INSTANCE;
    }
}
