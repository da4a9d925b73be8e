/*
 * Declares one method, injectInto, that takes a LoginWebViewActivity; it is annotated with dj0.a,
 * where the fragment injectors use dj0.c.
 */
package com.valsafen.android.internal.login;

import com.dravono.apps.feature.login.LoginWebViewActivity;

@com.valsafen.android.internal.bj0.e(com.valsafen.android.internal.dj0.a.class)
@com.valsafen.android.internal.rj0.a(topLevelClass = LoginWebViewActivity.class)
@com.valsafen.android.internal.tj0.e
public interface LoginWebViewActivityMembersInjector {
    void injectInto(LoginWebViewActivity loginWebViewActivity);
}
