package com.valsafen.android.internal.refiner2;

import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.valsafen.android.internal.coroutines.CoroutineBuilders;
import com.valsafen.android.internal.functions.Function0;
import com.valsafen.android.internal.jvm.Lambda;

import io.refiner.AndroidLibraryInfo;
import io.refiner.Refiner;

import kotlin.Unit;

/**
 * Zero-argument callback. Invoking it stores the project id and starts five coroutines.
 */
public final class RefinerInitializer extends Lambda implements Function0 {
    public final String projectId;

    public RefinerInitializer(String str) {
        super(0);
        this.projectId = str;
    }

    public final void initialize() {
        Log.i("Refiner", "Refiner SDK is initialized successfully! " + AndroidLibraryInfo.INSTANCE.getSdkVersion());
        Refiner refiner = Refiner.INSTANCE;
        // The project is set before the first launch, so it is already assigned when any of the
        // blocks starts.
        refiner.setProject(this.projectId);
        // All five run in the view model's scope, so they are cancelled together when that view
        // model is cleared.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(refiner.getViewModel()), null, null, new InitLaunchBlockA(null), 3, null);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(refiner.getViewModel()), null, null, new InitLaunchBlockB(null), 3, null);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(refiner.getViewModel()), null, null, new InitLaunchBlockC(null), 3, null);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(refiner.getViewModel()), null, null, new InitLaunchBlockD(null), 3, null);
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(refiner.getViewModel()), null, null, new InitLaunchBlockE(null), 3, null);
    }

    @Override
    public final Object invoke() {
        initialize();
        return Unit.INSTANCE;
    }
}
