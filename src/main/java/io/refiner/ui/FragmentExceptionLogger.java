/*
 * Hands each DataState it receives to the fragment's logException and then returns Unit. Anything
 * other than a DataState makes the cast throw ClassCastException.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FragmentExceptionLogger implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyFragment fragment;

    public FragmentExceptionLogger(RefinerSurveyFragment refinerSurveyFragment) {
        this.fragment = refinerSurveyFragment;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.fragment.logException(dataState);
        return Unit.INSTANCE;
    }
}
