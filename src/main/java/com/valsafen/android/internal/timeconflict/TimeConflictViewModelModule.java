/*
 * Registers TimeConflictViewModel with the view-model lookup in two parts. One module binds the
 * view model into a string-keyed map in the view-model component. The other adds the same key
 * string to a set provided in the activity-retained component. The outer class only groups the two
 * modules and cannot be instantiated.
 */
package com.valsafen.android.internal.timeconflict;

import androidx.lifecycle.ViewModel;
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictViewModel;
import com.valsafen.android.internal.dagger.Binds;
import com.valsafen.android.internal.dagger.Module;
import com.valsafen.android.internal.dagger.Provides;
import com.valsafen.android.internal.hilt.InstallIn;
import com.valsafen.android.internal.hiltcodegen.OriginatingElement;
import com.valsafen.android.internal.hiltcomponents.ActivityRetainedComponent;
import com.valsafen.android.internal.hiltcomponents.ViewModelComponent;
import com.valsafen.android.internal.hiltlifecycle.HiltViewModelMap;
import com.valsafen.android.internal.multibindings.IntoMap;
import com.valsafen.android.internal.multibindings.IntoSet;
import com.valsafen.android.internal.multibindings.StringKey;

@OriginatingElement(topLevelClass = TimeConflictViewModel.class)
public final class TimeConflictViewModelModule {
    private TimeConflictViewModelModule() {
    }

    /** Binds the view model into the view model map under its class name. */
    @Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class ViewModelBinding {
        private ViewModelBinding() {
        }

        /**
         * The map key is the view model's fully qualified class name and is identical to the
         * string returned by provideViewModelKey. If the two ever differ, the key set and the map
         * no longer name the same entry.
         */
        @HiltViewModelMap
        @StringKey("com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictViewModel")
        @Binds
        @IntoMap
        public abstract ViewModel bindViewModel(TimeConflictViewModel vm);
    }

    /** Contributes the view model's class name to the set of known view model keys. */
    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class ViewModelKeyProvider {
        private ViewModelKeyProvider() {
        }

        @Provides
        @HiltViewModelMap.KeySet
        @IntoSet
        public static String provideViewModelKey() {
            return "com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictViewModel";
        }
    }


}
