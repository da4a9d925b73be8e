/*
 * Copies each emitted DataState into the view model's _trackScreenStateFlow, leaving the latest
 * track-screen state there. A value that is not a DataState makes the cast throw
 * ClassCastException.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TrackScreenStateCollector implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyViewModel viewModel;

    public TrackScreenStateCollector(RefinerSurveyViewModel refinerSurveyViewModel) {
        this.viewModel = refinerSurveyViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.viewModel._trackScreenStateFlow.setValue(dataState);
        return Unit.INSTANCE;
    }
}
