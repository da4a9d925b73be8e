/*
 * Puts each emitted DataState into the view model's _pingStateFlow, leaving the latest ping state
 * there. A non-DataState value throws at the cast.
 */
package io.refiner.ui;

import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PingStateCollector implements com.valsafen.android.internal.ev0.j {
    public final RefinerSurveyViewModel viewModel;

    public PingStateCollector(RefinerSurveyViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        DataState dataState = (DataState) o;
        this.viewModel._pingStateFlow.setValue(dataState);
        return Unit.INSTANCE;
    }
}
