/*
 * Supplies the view-model key string through the factory interface. get returns the string from
 * TimeConflictViewModelModule.ViewModelKeyProvider after a not-null check, and create hands out
 * one shared factory instance held in a nested class.
 */
package com.valsafen.android.internal.timeconflict;

import com.valsafen.android.internal.daggerinternal.DaggerGenerated;
import com.valsafen.android.internal.daggerinternal.Factory;
import com.valsafen.android.internal.daggerinternal.Preconditions;
import com.valsafen.android.internal.daggerinternal.QualifierMetadata;
import com.valsafen.android.internal.daggerinternal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetFactory implements Factory<String> {

    public static ViewModelKeySetFactory create() {
        return InstanceHolder.getInstance();
    }

    /**
     * Static so the key can be obtained without a factory instance. The check fails instead of
     * passing on a null returned by the provider method.
     */
    public static String provideKeySet() {
        return Preconditions.checkNotNullFromProvides(
                TimeConflictViewModelModule.ViewModelKeyProvider.provideViewModelKey());
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    // Lazily created singleton instance of the factory.
    private static final class InstanceHolder {
        /**
         * JVM class initialization runs once, so concurrent callers of create all receive this
         * same instance without locking.
         */
        private static final ViewModelKeySetFactory instance = new ViewModelKeySetFactory();

        static ViewModelKeySetFactory getInstance() {
            return instance;
        }
    }
}
