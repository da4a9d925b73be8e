/*
 * Builds TimeConflictUseCase objects from a Navigator provider and a UseCase provider. get pulls
 * one value from each provider and passes them to newInstance, which calls the constructor, so
 * each get returns a new use case.
 */
package com.valsafen.android.internal.timeconflict;

import com.valsafen.android.internal.daggerinternal.DaggerGenerated;
import com.valsafen.android.internal.daggerinternal.Factory;
import com.valsafen.android.internal.daggerinternal.QualifierMetadata;
import com.valsafen.android.internal.daggerinternal.ScopeMetadata;
import com.valsafen.android.internal.inject.Provider;
import com.valsafen.android.internal.navigator.Navigator;
import com.valsafen.android.internal.usecase.UseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TimeConflictUseCaseFactory implements Factory<TimeConflictUseCase> {
    /**
     * sourceProvider feeds the constructor's first argument and useCaseProvider feeds its second.
     */
    private final Provider<Navigator> sourceProvider;
    private final Provider<UseCase> useCaseProvider;

    public TimeConflictUseCaseFactory(Provider<Navigator> sourceProvider, Provider<UseCase> useCaseProvider) {
        this.sourceProvider = sourceProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static TimeConflictUseCaseFactory create(Provider<Navigator> sourceProvider,
                                                    Provider<UseCase> useCaseProvider) {
        return new TimeConflictUseCaseFactory(sourceProvider, useCaseProvider);
    }

    /**
     * Static so a use case can be built from ready values without providers. The arguments go to
     * the TimeConflictUseCase constructor positionally, so their order must follow that
     * constructor's parameters.
     */
    public static TimeConflictUseCase newInstance(Navigator source, UseCase useCase) {
        return new TimeConflictUseCase(source, useCase);
    }

    @Override
    public TimeConflictUseCase get() {
        return newInstance(sourceProvider.get(), useCaseProvider.get());
    }
}
