/*
 * Fills fields of a LoginWebViewActivity from five c holders given at construction. injectMembers
 * reads each holder with get() and hands the value on. Analytics, session and logger go through
 * BaseActivityInjector's static methods. The link generator and the navigator then go through this
 * class's own static inject methods. Those static methods can also be called directly with values
 * already in hand.
 */
package com.valsafen.android.internal.login;

import com.dravono.apps.feature.login.LoginWebViewActivity;
import com.valsafen.android.internal.analytics.Analytics;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.j;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.links.LoginLinkGenerator;
import com.valsafen.android.internal.logging.Logger;
import com.valsafen.android.internal.person2.PersonProfile;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.zi0.g;

@e
@r
public final class LoginWebViewActivityInjector implements g<LoginWebViewActivity> {
    private final c<Analytics> analyticsProvider;

    private final c<PersonProfile> sessionProvider;

    private final c<Logger> loggerProvider;

    private final c<LoginLinkGenerator> linkGeneratorProvider;

    private final c<LoginNavigator> navigatorProvider;

    public LoginWebViewActivityInjector(c<Analytics> analyticsProvider,
                                        c<PersonProfile> sessionProvider,
                                        c<Logger> loggerProvider,
                                        c<LoginLinkGenerator> linkGeneratorProvider,
                                        c<LoginNavigator> navigatorProvider) {
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.linkGeneratorProvider = linkGeneratorProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Returns the same injector that the public constructor builds, typed as
     * g<LoginWebViewActivity>.
     */
    public static g<LoginWebViewActivity> create(
          c<Analytics> analyticsProvider,
          c<PersonProfile> sessionProvider,
          c<Logger> loggerProvider,
          c<LoginLinkGenerator> linkGeneratorProvider,
          c<LoginNavigator> navigatorProvider) {
        return new LoginWebViewActivityInjector(analyticsProvider, sessionProvider, loggerProvider, linkGeneratorProvider, navigatorProvider);
    }

    @j("com.dravono.apps.feature.login.LoginWebViewActivity.loginLinkGenerator")
    public static void injectLoginLinkGenerator(LoginWebViewActivity instance,
                                                LoginLinkGenerator loginLinkGenerator) {
        // This assignment crosses packages, so it compiles only while
        // LoginWebViewActivity.loginLinkGenerator is public. The j string names that same field.
        instance.loginLinkGenerator = loginLinkGenerator;
    }

    @j("com.dravono.apps.feature.login.LoginWebViewActivity.navigator")
    public static void injectNavigator(LoginWebViewActivity instance, LoginNavigator navigator) {
        // Like loginLinkGenerator, the navigator field must stay public for this cross-package
        // write to compile.
        instance.navigator = navigator;
    }

    @Override
    public void injectMembers(LoginWebViewActivity instance) {
        com.dravono.apps.core.ui.base.BaseActivityInjector.injectAnalytics(instance, analyticsProvider.get());
        com.dravono.apps.core.ui.base.BaseActivityInjector.injectSession(instance, sessionProvider.get());
        com.dravono.apps.core.ui.base.BaseActivityInjector.injectLogger(instance, loggerProvider.get());
        injectLoginLinkGenerator(instance, linkGeneratorProvider.get());
        injectNavigator(instance, navigatorProvider.get());
    }
}
