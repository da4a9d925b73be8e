/*
 * Writes each emitted DataState into the view model's _submitFormStateFlow, so that flow carries
 * the latest submit-form result. Any non-DataState value makes the cast throw ClassCastException.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SubmitFormStateCollector implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyViewModel viewModel;

    public SubmitFormStateCollector(RefinerSurveyViewModel refinerSurveyViewModel) {
        this.viewModel = refinerSurveyViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.viewModel._submitFormStateFlow.setValue(dataState);
        return Unit.INSTANCE;
    }
}
