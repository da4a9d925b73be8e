/*
 * Flow collector shared through one static instance: each emitted value is cast to DataState and
 * given to Refiner.checkAvailableSurvey with the caller's continuation, and a finished result is
 * reported as Unit.
 */
package com.valsafen.android.internal.refiner2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import io.refiner.Refiner;
import io.refiner.shared.model.DataState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SurveyCheckEmitterD implements FlowCollector {
    public static final SurveyCheckEmitterD INSTANCE_D = new SurveyCheckEmitterD();
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A non-null value of another type fails this cast with ClassCastException.
        Object checkAvailableSurvey = Refiner.INSTANCE.checkAvailableSurvey((DataState) obj, continuation);
        // Hand the suspension marker back while the check is still suspended.
        return checkAvailableSurvey == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? checkAvailableSurvey : Unit.INSTANCE;
    }
}
