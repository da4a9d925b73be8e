/*
 * Builds LoginViewModel objects from an EventRepository and a PersonProfile, each read from its
 * own c holder. create does the same as the constructor. get reads both holders and passes the
 * values to newInstance, which calls the LoginViewModel constructor, so every get returns a new
 * view model and nothing is cached.
 */
package com.valsafen.android.internal.login;

import com.dravono.apps.feature.login.LoginViewModel;
import com.valsafen.android.internal.events.EventRepository;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.person2.PersonProfile;
import com.valsafen.android.internal.yp0.c;

@e
@r
@s
public final class LoginViewModelFactory implements h<LoginViewModel> {
    private final c<EventRepository> repositoryProvider;

    /**
     * Holds the PersonProfile that is passed to the view model as its second argument.
     */
    private final c<PersonProfile> sessionProvider;

    public LoginViewModelFactory(c<EventRepository> repositoryProvider,
                                 c<PersonProfile> sessionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
    }

    public static LoginViewModelFactory create(c<EventRepository> repositoryProvider,
                                               c<PersonProfile> sessionProvider) {
        return new LoginViewModelFactory(repositoryProvider, sessionProvider);
    }

    /**
     * Usable without holders; the arguments go on unchanged, repository first, then session.
     */
    public static LoginViewModel newInstance(EventRepository repository, PersonProfile session) {
        return new LoginViewModel(repository, session);
    }

    @Override
    public LoginViewModel get() {
        return newInstance(repositoryProvider.get(), sessionProvider.get());
    }
}
