/*
 * Puts each emitted DataState into the view model's _trackEventStateFlow, so that flow holds the
 * latest track-event state. A value that is not a DataState makes the cast throw
 * ClassCastException.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TrackEventStateCollector implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyViewModel viewModel;

    public TrackEventStateCollector(RefinerSurveyViewModel refinerSurveyViewModel) {
        this.viewModel = refinerSurveyViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.viewModel._trackEventStateFlow.setValue(dataState);
        return Unit.INSTANCE;
    }
}
