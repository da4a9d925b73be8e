package com.valsafen.android.internal.refiner2

import io.refiner.Refiner
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The five coroutines that RefinerInitializer launches: each collects one of the view model's
 * actions that can answer with a survey (identify user, track event, track screen, show form, ping)
 * into its SurveyCheckEmitter, which shows the survey a response carries. The constructor takes
 * the completion, as a suspend lambda's does.
 */

class InitLaunchBlockA(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Refiner.viewModel.identifyUserStateFlow.collect(SurveyCheckEmitterA.INSTANCE_A)
    }
}

class InitLaunchBlockB(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Refiner.viewModel.trackEventStateFlow.collect(SurveyCheckEmitterB.INSTANCE_B)
    }
}

class InitLaunchBlockC(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Refiner.viewModel.trackScreenStateFlow.collect(SurveyCheckEmitterC.INSTANCE_C)
    }
}

class InitLaunchBlockD(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Refiner.viewModel.showFormStateFlow.collect(SurveyCheckEmitterD.INSTANCE_D)
    }
}

class InitLaunchBlockE(completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Refiner.viewModel.pingStateFlow.collect(SurveyCheckEmitterE.INSTANCE_E)
    }
}
