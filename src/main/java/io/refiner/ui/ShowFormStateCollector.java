/*
 * Stores each emitted DataState in the view model's _showFormStateFlow, so that flow holds the
 * latest show-form state. A value that is not a DataState makes the cast throw ClassCastException.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ShowFormStateCollector implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyViewModel viewModel;

    public ShowFormStateCollector(RefinerSurveyViewModel refinerSurveyViewModel) {
        this.viewModel = refinerSurveyViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.viewModel._showFormStateFlow.setValue(dataState);
        return Unit.INSTANCE;
    }
}
