/*
 * Writes each emitted DataState into the view model's _markFormAsShownStateFlow, so that flow
 * reflects the latest mark-as-shown result. A value that is not a DataState makes the cast throw
 * ClassCastException.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MarkFormAsShownStateCollector implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyViewModel viewModel;

    public MarkFormAsShownStateCollector(RefinerSurveyViewModel refinerSurveyViewModel) {
        this.viewModel = refinerSurveyViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.viewModel._markFormAsShownStateFlow.setValue(dataState);
        return Unit.INSTANCE;
    }
}
