/*
 * Stores each emitted DataState in the view model's _partialSubmitFormStateFlow, so that flow
 * holds the latest partial-submit state. A value that is not a DataState makes the cast throw
 * ClassCastException.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PartialSubmitFormStateCollector implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyViewModel viewModel;

    public PartialSubmitFormStateCollector(RefinerSurveyViewModel refinerSurveyViewModel) {
        this.viewModel = refinerSurveyViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.viewModel._partialSubmitFormStateFlow.setValue(dataState);
        return Unit.INSTANCE;
    }
}
