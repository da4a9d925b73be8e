/*
 * Fills a ParticipantsFragment's injected fields from four providers held since construction.
 * injectMembers first sets the three fields the fragment inherits, through BaseFragmentInjector,
 * and then sets the fragment's own communicator field. Each provider is asked for one value per
 * injectMembers call, so whether several fragments share an instance depends on how each provider
 * is bound, not on this class.
 */
package com.valsafen.android.internal.participants;

import com.dravono.apps.core.ui.base.BaseFragmentInjector;
import com.dravono.apps.feature.chat.participants.ParticipantsFragment;
import com.valsafen.android.internal.communication.Communicator;
import com.valsafen.android.internal.coreui.CoreUiNavigator;
import com.valsafen.android.internal.dagger.MembersInjector;
import com.valsafen.android.internal.daggerinternal.DaggerGenerated;
import com.valsafen.android.internal.daggerinternal.InjectedFieldSignature;
import com.valsafen.android.internal.daggerinternal.QualifierMetadata;
import com.valsafen.android.internal.dependencies.BaseFragmentDependency;
import com.valsafen.android.internal.inject.Provider;
import com.valsafen.android.internal.presentation.Presenter;

@DaggerGenerated
@QualifierMetadata
public final class ParticipantsFragment_MembersInjector implements MembersInjector<ParticipantsFragment> {
    /**
     * The base-dependency, navigator and presenter providers feed the inherited fields, and
     * communicatorProvider feeds the field declared on the fragment itself.
     */
    private final Provider<BaseFragmentDependency> baseProvider;
    private final Provider<CoreUiNavigator> navigatorProvider;
    private final Provider<Presenter> presenterProvider;
    private final Provider<Communicator> communicatorProvider;

    public ParticipantsFragment_MembersInjector(Provider<BaseFragmentDependency> baseProvider,
                                                Provider<CoreUiNavigator> navigatorProvider,
                                                Provider<Presenter> presenterProvider,
                                                Provider<Communicator> communicatorProvider) {
        this.baseProvider = baseProvider;
        this.navigatorProvider = navigatorProvider;
        this.presenterProvider = presenterProvider;
        this.communicatorProvider = communicatorProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking the providers in the same order as the
     * fields.
     */
    public static MembersInjector<ParticipantsFragment> create(Provider<BaseFragmentDependency> baseProvider,
                                                               Provider<CoreUiNavigator> navigatorProvider,
                                                               Provider<Presenter> presenterProvider,
                                                               Provider<Communicator> communicatorProvider) {
        return new ParticipantsFragment_MembersInjector(baseProvider, navigatorProvider,
                presenterProvider, communicatorProvider);
    }

    /**
     * Static so a caller that already holds a Communicator can set the field without a provider.
     * This class is in a different package from the fragment, so the direct field write compiles
     * only while the communicator field stays public.
     */
    @InjectedFieldSignature("com.dravono.apps.feature.chat.participants.ParticipantsFragment.communicator")
    public static void injectCommunicator(ParticipantsFragment instance, Communicator communicator) {
        instance.communicator = communicator;
    }


    @Override
    public void injectMembers(ParticipantsFragment instance) {
        BaseFragmentInjector.injectBaseFragmentDependency(instance, baseProvider.get());
        BaseFragmentInjector.injectCoreUiNavigator(instance, navigatorProvider.get());
        BaseFragmentInjector.injectPresenter(instance, presenterProvider.get());
        injectCommunicator(instance, communicatorProvider.get());
    }


}
