/*
 * Sends each DataState emitted to it on to the fragment's logException and returns Unit. It holds
 * only the fragment reference, and the cast rejects other types.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FragmentStateLogger implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyFragment fragment;

    public FragmentStateLogger(RefinerSurveyFragment refinerSurveyFragment) {
        this.fragment = refinerSurveyFragment;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.fragment.logException(dataState);
        return Unit.INSTANCE;
    }
}
