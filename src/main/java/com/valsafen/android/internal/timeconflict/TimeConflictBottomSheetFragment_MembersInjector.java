/*
 * Fills a TimeConflictBottomSheetFragment's injected fields from two providers. injectMembers sets
 * the inherited base dependency through BaseBottomSheetInjector and then sets the fragment's own
 * navigator field, asking each provider for one value per call.
 */
package com.valsafen.android.internal.timeconflict;

import com.dravono.apps.core.ui.base.BaseBottomSheetInjector;
import com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheetFragment;
import com.valsafen.android.internal.coreui.CoreUiNavigator;
import com.valsafen.android.internal.dagger.MembersInjector;
import com.valsafen.android.internal.daggerinternal.DaggerGenerated;
import com.valsafen.android.internal.daggerinternal.InjectedFieldSignature;
import com.valsafen.android.internal.daggerinternal.QualifierMetadata;
import com.valsafen.android.internal.dependencies.BaseFragmentDependency;
import com.valsafen.android.internal.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class TimeConflictBottomSheetFragment_MembersInjector implements MembersInjector<TimeConflictBottomSheetFragment> {
    /**
     * baseProvider supplies the field declared in the bottom-sheet base class, and
     * coreUiNavigatorProvider supplies the one declared on the fragment itself.
     */
    private final Provider<BaseFragmentDependency> baseProvider;
    private final Provider<CoreUiNavigator> coreUiNavigatorProvider;

    public TimeConflictBottomSheetFragment_MembersInjector(Provider<BaseFragmentDependency> baseProvider,
                                                           Provider<CoreUiNavigator> coreUiNavigatorProvider) {
        this.baseProvider = baseProvider;
        this.coreUiNavigatorProvider = coreUiNavigatorProvider;
    }

    /**
     * Static factory that mirrors the constructor; the provider order matches the fields.
     */
    public static MembersInjector<TimeConflictBottomSheetFragment> create(Provider<BaseFragmentDependency> baseProvider,
                                                                          Provider<CoreUiNavigator> coreUiNavigatorProvider) {
        return new TimeConflictBottomSheetFragment_MembersInjector(baseProvider, coreUiNavigatorProvider);
    }

    /**
     * The annotation records the fragment's field by its declared name, coreUINavigator. The
     * method is static, so it sets that field without a provider. Because this class lives in
     * another package, the direct write compiles only while the field is public.
     */
    @InjectedFieldSignature("com.dravono.apps.core.ui.fragment.timeconflictbottomsheet.TimeConflictBottomSheetFragment.coreUINavigator")
    public static void injectCoreUiNavigator(TimeConflictBottomSheetFragment instance,
                                             CoreUiNavigator coreUiNavigator) {
        instance.coreUINavigator = coreUiNavigator;
    }

    @Override
    public void injectMembers(TimeConflictBottomSheetFragment instance) {
        BaseBottomSheetInjector.injectBaseFragmentDependency(instance, this.baseProvider.get());
        injectCoreUiNavigator(instance, this.coreUiNavigatorProvider.get());
    }
}
