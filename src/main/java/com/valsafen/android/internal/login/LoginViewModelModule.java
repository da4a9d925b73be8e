/*
 * Groups two nested holders that pair LoginViewModel with the string key
 * "com.dravono.apps.feature.login.LoginViewModel". The outer class and both nested classes have
 * private constructors, so none of them is instantiated from outside.
 */
package com.valsafen.android.internal.login;

import androidx.lifecycle.ViewModel;

import com.dravono.apps.feature.login.LoginViewModel;

@com.valsafen.android.internal.rj0.a(
    topLevelClass = LoginViewModel.class
)
public final class LoginViewModelModule {
    private LoginViewModelModule() {

    }

    @com.valsafen.android.internal.zi0.h
    @com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.f.class)
    public abstract static class ViewModelBindingModule {
        private ViewModelBindingModule() {

        }

        @com.valsafen.android.internal.ik0.d
        @com.valsafen.android.internal.ik0.h("com.dravono.apps.feature.login.LoginViewModel")
        @com.valsafen.android.internal.zi0.a
        @com.valsafen.android.internal.jj0.f
        public abstract ViewModel bindViewModel(LoginViewModel loginViewModel);
    }

    @com.valsafen.android.internal.zi0.h
    @com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.b.class)
    public static final class ViewModelKeyProvider {
        private ViewModelKeyProvider() {

        }

        @com.valsafen.android.internal.ik0.e
        @com.valsafen.android.internal.zi0.i
        @com.valsafen.android.internal.jj0.f.a
        public static String provideViewModelKey() {
            // This literal equals the ik0.h value on bindViewModel and LoginViewModel's fully
            // qualified name. Renaming that class leaves both strings unchanged unless they are
            // edited by hand.
            return "com.dravono.apps.feature.login.LoginViewModel";
        }
    }
}
