/*
 * Builds UtilsRepository objects from an AppDatabase and a CoroutineDispatcher marked with the
 * IO-dispatcher qualifier. Both are held as providers and resolved again on each get(), which
 * hands them to newInstance; no instance is cached, so each call returns a separate repository.
 */
package com.valsafen.android.internal.factories;

import com.valsafen.android.internal.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata({"com.dravono.apps.core.di.IoDispatcher"})
@DaggerGenerated
public final class UtilsRepositoryFactory implements Factory<UtilsRepository> {
  private final Provider<AppDatabase> dbProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public UtilsRepositoryFactory(Provider<AppDatabase> dbProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.dbProvider = dbProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public UtilsRepository get() {
    // The database is fetched before the dispatcher; if the database provider throws, the
    // dispatcher provider is never called.
    return newInstance(dbProvider.get(), ioDispatcherProvider.get());
  }

  public static UtilsRepositoryFactory create(Provider<AppDatabase> dbProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new UtilsRepositoryFactory(dbProvider, ioDispatcherProvider);
  }

  public static UtilsRepository newInstance(AppDatabase db, CoroutineDispatcher ioDispatcher) {
    return new UtilsRepository(db, ioDispatcher);
  }
}
