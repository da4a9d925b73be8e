/*
 * Supplies a String built by passing the LoginViewModel key from
 * LoginViewModelModule.ViewModelKeyProvider to p.f. The class carries the qualifier string shown
 * on its r annotation. create returns one shared instance, held in a nested class and set up once
 * on first use. get recomputes the value on every call.
 */
package com.valsafen.android.internal.login;

import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.h;
import com.valsafen.android.internal.gk0.p;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.gk0.s;

@e
@r("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@s
public final class ViewModelKeySetProvider implements h<String> {
    public static ViewModelKeySetProvider create() {
        return InstanceHolder.getInstance();
    }

    public static String provideKeySet() {
        return p.f(LoginViewModelModule.ViewModelKeyProvider.provideViewModelKey());
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    private static final class InstanceHolder {
        private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

        static ViewModelKeySetProvider getInstance() { return INSTANCE; }
    }
}
