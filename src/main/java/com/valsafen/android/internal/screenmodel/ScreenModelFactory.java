/*
 * Dagger factory assembling a ScreenModel from four dependencies: an AppContext, a String, a
 * ScreenConfig and a UserSession. The four providers are captured at construction and are resolved
 * only inside get(), so nothing is fetched until a ScreenModel is requested. Each request then
 * builds a new model.
 */
package com.valsafen.android.internal.screenmodel;

import com.valsafen.android.internal.person2.AppContext;
import com.valsafen.android.internal.person2.UserSession;
import com.valsafen.android.internal.screenconfig.ScreenConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScreenModelFactory implements Factory<ScreenModel> {
  private final Provider<AppContext> repositoryProvider;

  private final Provider<String> nameProvider;

  private final Provider<ScreenConfig> configProvider;

  private final Provider<UserSession> userProvider;

  public ScreenModelFactory(Provider<AppContext> repositoryProvider, Provider<String> nameProvider,
      Provider<ScreenConfig> configProvider, Provider<UserSession> userProvider) {
    this.repositoryProvider = repositoryProvider;
    this.nameProvider = nameProvider;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
  }

  @Override
  public ScreenModel get() {
    // Providers are read left to right in constructor order, AppContext first and UserSession
    // last. If one throws, later providers are not read and no ScreenModel is built.
    return newInstance(repositoryProvider.get(), nameProvider.get(), configProvider.get(), userProvider.get());
  }

  public static ScreenModelFactory create(Provider<AppContext> repositoryProvider,
      Provider<String> nameProvider, Provider<ScreenConfig> configProvider, Provider<UserSession> userProvider) {
    return new ScreenModelFactory(repositoryProvider, nameProvider, configProvider, userProvider);
  }

  public static ScreenModel newInstance(AppContext repository, String name, ScreenConfig config,
      UserSession user) {
    return new ScreenModel(repository, name, config, user);
  }
}
