/*
 * Builds Presenter objects from a LoginRepository and a Clock, each read from its own c holder.
 * The constructor and create both just store the two holders. get asks each holder for a value
 * through get() and passes both values to newInstance, which calls the Presenter constructor. No
 * result is kept, so every get call returns a fresh Presenter.
 */
package com.valsafen.android.internal.factories2;

import com.valsafen.android.internal.auth.LoginRepository;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;
import com.valsafen.android.internal.time.Clock;
import com.valsafen.android.internal.yp0.c;

@e
@r
@s
public final class PresenterFactory implements h<Presenter> {
    private final c<LoginRepository> loginProvider;

    private final c<Clock> clockProvider;

    public PresenterFactory(c<LoginRepository> loginProvider,
                            c<Clock> clockProvider) {
        this.loginProvider = loginProvider;
        this.clockProvider = clockProvider;
    }

    public static PresenterFactory create(c<LoginRepository> loginProvider,
                                          c<Clock> clockProvider) {
        return new PresenterFactory(loginProvider, clockProvider);
    }

    /**
     * Static path for callers that already hold both values and need no holders.
     */
    public static Presenter newInstance(LoginRepository login,
                                     Clock clock) {
        return new Presenter(login, clock);
    }

    @Override
    public Presenter get() {
        return newInstance(loginProvider.get(), clockProvider.get());
    }
}
