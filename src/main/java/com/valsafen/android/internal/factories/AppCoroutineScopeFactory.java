/*
 * Supplies WebViewLogOutInitiator objects for injection, built from an application Context and a
 * CoroutineDispatcher marked with the main-dispatcher qualifier. The two providers are kept from
 * construction, and each get() asks both for their current values and hands them to newInstance,
 * so every call yields a new initiator.
 */
package com.valsafen.android.internal.factories;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The qualifier metadata names the binding that mainDispatcherProvider has to be wired to, and the
 * empty scope metadata means this factory keeps no instance of its own.
 */
@ScopeMetadata
@QualifierMetadata({"com.dravono.apps.core.di.MainDispatcher"})
@DaggerGenerated
public final class AppCoroutineScopeFactory implements Factory<WebViewLogOutInitiator> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public AppCoroutineScopeFactory(Provider<Context> applicationContextProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public WebViewLogOutInitiator get() {
    return newInstance(applicationContextProvider.get(), mainDispatcherProvider.get());
  }

  public static AppCoroutineScopeFactory create(Provider<Context> applicationContextProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new AppCoroutineScopeFactory(applicationContextProvider, mainDispatcherProvider);
  }

  public static WebViewLogOutInitiator newInstance(Context applicationContext,
      CoroutineDispatcher mainDispatcher) {
    return new WebViewLogOutInitiator(applicationContext, mainDispatcher);
  }
}
