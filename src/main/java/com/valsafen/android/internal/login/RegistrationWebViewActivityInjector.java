/*
 * Fills fields of a RegistrationWebViewActivity from five c holders, in the same steps as the
 * login activity's injector. injectMembers first sets analytics, session and logger through
 * BaseActivityInjector's static methods. It then sets the link generator and the navigator through
 * this class's static inject methods. Every value is read from its holder with get() at injection
 * time. The two static inject methods also accept ready values from callers that skip the holders.
 */
package com.valsafen.android.internal.login;

import com.dravono.apps.feature.login.RegistrationWebViewActivity;
import com.valsafen.android.internal.analytics.Analytics;
import com.valsafen.android.internal.gk0.e;
import com.valsafen.android.internal.gk0.j;
import com.valsafen.android.internal.gk0.r;
import com.valsafen.android.internal.links.RegistrationLinkGenerator;
import com.valsafen.android.internal.logging.Logger;
import com.valsafen.android.internal.person2.PersonProfile;
import com.valsafen.android.internal.yp0.c;
import com.valsafen.android.internal.zi0.g;

@e
@r
public final class RegistrationWebViewActivityInjector implements g<RegistrationWebViewActivity> {
    private final c<Analytics> analyticsProvider;

    private final c<PersonProfile> sessionProvider;

    private final c<Logger> loggerProvider;

    /**
     * RegistrationLinkGenerator values from this holder land in the activity field named
     * loginLinkGenerator, not in a field named after registration.
     */
    private final c<RegistrationLinkGenerator> linkGeneratorProvider;

    private final c<LoginNavigator> navigatorProvider;

    public RegistrationWebViewActivityInjector(c<Analytics> analyticsProvider,
                                               c<PersonProfile> sessionProvider,
                                               c<Logger> loggerProvider,
                                               c<RegistrationLinkGenerator> linkGeneratorProvider,
                                               c<LoginNavigator> navigatorProvider) {
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.linkGeneratorProvider = linkGeneratorProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static g<RegistrationWebViewActivity> create(
            c<Analytics> analyticsProvider,
            c<PersonProfile> sessionProvider,
            c<Logger> loggerProvider,
            c<RegistrationLinkGenerator> linkGeneratorProvider,
            c<LoginNavigator> navigatorProvider) {
        // Same result as calling the public constructor, returned as
        // g<RegistrationWebViewActivity>.
        return new RegistrationWebViewActivityInjector(analyticsProvider, sessionProvider, loggerProvider, linkGeneratorProvider, navigatorProvider);
    }

    @j("com.dravono.apps.feature.login.RegistrationWebViewActivity.loginLinkGenerator")
    public static void injectLoginLinkGenerator(RegistrationWebViewActivity instance,
                                                RegistrationLinkGenerator loginLinkGenerator) {
        // This write crosses packages, so it compiles only while
        // RegistrationWebViewActivity.loginLinkGenerator is public and declared with a type that
        // accepts a RegistrationLinkGenerator. The j string names this same field.
        instance.loginLinkGenerator = loginLinkGenerator;
    }

    @j("com.dravono.apps.feature.login.RegistrationWebViewActivity.navigator")
    public static void injectNavigator(RegistrationWebViewActivity instance, LoginNavigator navigator) {
        // The navigator field of RegistrationWebViewActivity must likewise stay public for this
        // write to compile.
        instance.navigator = navigator;
    }

    @Override
    public void injectMembers(RegistrationWebViewActivity instance) {
        com.dravono.apps.core.ui.base.BaseActivityInjector.injectAnalytics(instance, analyticsProvider.get());
        com.dravono.apps.core.ui.base.BaseActivityInjector.injectSession(instance, sessionProvider.get());
        com.dravono.apps.core.ui.base.BaseActivityInjector.injectLogger(instance, loggerProvider.get());
        injectLoginLinkGenerator(instance, linkGeneratorProvider.get());
        injectNavigator(instance, navigatorProvider.get());
    }
}
