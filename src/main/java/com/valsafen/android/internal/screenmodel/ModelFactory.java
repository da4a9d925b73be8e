/*
 * Dagger factory producing a Repository from an AppContext. get() resolves the AppContext provider
 * on every call and passes the result to newInstance, which constructs a new Repository each time.
 * create wraps a provider so that generated component code can obtain this factory.
 */
package com.valsafen.android.internal.screenmodel;

import com.valsafen.android.internal.person2.AppContext;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModelFactory implements Factory<Repository> {
  private final Provider<AppContext> modelProvider;

  public ModelFactory(Provider<AppContext> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public Repository get() {
    return newInstance(modelProvider.get());
  }

  public static ModelFactory create(Provider<AppContext> modelProvider) {
    return new ModelFactory(modelProvider);
  }

  public static Repository newInstance(AppContext model) {
    return new Repository(model);
  }
}
