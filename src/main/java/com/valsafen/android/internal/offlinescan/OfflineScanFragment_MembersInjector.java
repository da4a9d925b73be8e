/*
 * Fills the injected fields of an OfflineScanFragment from four providers. injectMembers first
 * sets the three fields declared by the base fragment through BaseFragment_MembersInjector, then
 * sets the fragment's own navigator field. Every injection calls get on each provider, so whether
 * instances are shared depends on how those providers are bound.
 */
package com.valsafen.android.internal.offlinescan;

import com.dravono.apps.core.ui.base.BaseFragment_MembersInjector;
import com.dravono.apps.feature.scan.offline.details.OfflineScanFragment;
import com.valsafen.android.internal.analytics.AnalyticsTracker;
import com.valsafen.android.internal.config.AppConfiguration;
import com.valsafen.android.internal.navigation.Navigator;
import com.valsafen.android.internal.session.SessionManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OfflineScanFragment_MembersInjector implements MembersInjector<OfflineScanFragment> {
  /**
   * Supplies the base fragment's analytics tracker. The second and third providers feed the
   * configuration and the session manager in the same way.
   */
  private final Provider<AnalyticsTracker> firstProvider;

  private final Provider<AppConfiguration> secondProvider;

  private final Provider<SessionManager> thirdProvider;

  private final Provider<Navigator> navigatorProvider;

  public OfflineScanFragment_MembersInjector(Provider<AnalyticsTracker> firstProvider,
      Provider<AppConfiguration> secondProvider, Provider<SessionManager> thirdProvider,
      Provider<Navigator> navigatorProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<OfflineScanFragment> create(Provider<AnalyticsTracker> firstProvider,
      Provider<AppConfiguration> secondProvider, Provider<SessionManager> thirdProvider,
      Provider<Navigator> navigatorProvider) {
    return new OfflineScanFragment_MembersInjector(firstProvider, secondProvider, thirdProvider, navigatorProvider);
  }

  /**
   * Base-class fields are set first and the subclass field last. All four are set only once this
   * method returns.
   */
  @Override
  public void injectMembers(OfflineScanFragment instance) {
    BaseFragment_MembersInjector.injectAnalyticsTracker(instance, firstProvider.get());
    BaseFragment_MembersInjector.injectAppConfiguration(instance, secondProvider.get());
    BaseFragment_MembersInjector.injectSessionManager(instance, thirdProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  /**
   * Assigns the field directly, which requires navigator to be visible from this package. The
   * annotation records the fully qualified field it targets.
   */
  @InjectedFieldSignature("com.dravono.apps.feature.scan.offline.details.OfflineScanFragment.navigator")
  public static void injectNavigator(OfflineScanFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
