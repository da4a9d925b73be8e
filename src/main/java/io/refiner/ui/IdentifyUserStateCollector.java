/*
 * Copies each emitted DataState into the view model's _identifyUserStateFlow, so that flow carries
 * the latest identify-user state. A value that is not a DataState makes the cast throw
 * ClassCastException.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class IdentifyUserStateCollector implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyViewModel viewModel;

    public IdentifyUserStateCollector(RefinerSurveyViewModel refinerSurveyViewModel) {
        this.viewModel = refinerSurveyViewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.viewModel._identifyUserStateFlow.setValue(dataState);
        return Unit.INSTANCE;
    }
}
