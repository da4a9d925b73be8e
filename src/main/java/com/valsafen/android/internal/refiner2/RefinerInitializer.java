/*
 * Initializes the Refiner SDK when run as a no-argument function: invoke calls initialize, which
 * logs the SDK version, sets the Refiner singleton's project to the id passed at construction, and
 * launches five coroutines in the view model scope of that singleton.
 */
package com.valsafen.android.internal.refiner2;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import io.refiner.AndroidLibraryInfo;
import io.refiner.Refiner;

import kotlin.Unit;

public final class RefinerInitializer extends Lambda implements Function0 {
    public final String projectId;

    public RefinerInitializer(String str) {
        super(0);
        this.projectId = str;
    }

    public final void initialize() {
        Log.i("Refiner", "Refiner SDK is initialized successfully! " + AndroidLibraryInfo.INSTANCE.getSdkVersion());
        Refiner refiner = Refiner.INSTANCE;
        // The project is set before any launch call, so it is already in place when the first
        // block is scheduled.
        refiner.setProject(this.projectId);
        // launch does not wait for its block to finish, so the five blocks run independently, and
        // all are cancelled when that view model scope is cancelled.
        BuildersKt.launch(ViewModelKt.getViewModelScope(refiner.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitLaunchBlockA(null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(refiner.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitLaunchBlockB(null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(refiner.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitLaunchBlockC(null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(refiner.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitLaunchBlockD(null));
        BuildersKt.launch(ViewModelKt.getViewModelScope(refiner.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitLaunchBlockE(null));
    }

    @Override
    public final Object invoke() {
        initialize();
        return Unit.INSTANCE;
    }
}
