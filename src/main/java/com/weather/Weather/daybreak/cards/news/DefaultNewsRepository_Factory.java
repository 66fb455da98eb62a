/*
 * Builds DefaultNewsRepository instances for Dagger from a CursorLoader that is resolved lazily
 * and a LoaderManager that is resolved eagerly. Each get() call makes a new repository. create
 * builds the factory from its providers, and newInstance builds the repository directly from
 * objects the caller already has.
 */
package com.weather.Weather.daybreak.cards.news;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultNewsRepository_Factory implements Factory<DefaultNewsRepository> {
  private final Provider<CursorLoader> cursorLoaderLazyProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  public DefaultNewsRepository_Factory(
      Provider<CursorLoader> cursorLoaderLazyProvider,
      Provider<LoaderManager> loaderManagerProvider) {
    this.cursorLoaderLazyProvider = cursorLoaderLazyProvider;
    this.loaderManagerProvider = loaderManagerProvider;
  }

  public static DefaultNewsRepository_Factory create(
      Provider<CursorLoader> cursorLoaderLazyProvider,
      Provider<LoaderManager> loaderManagerProvider) {
    return new DefaultNewsRepository_Factory(cursorLoaderLazyProvider, loaderManagerProvider);
  }

  public static DefaultNewsRepository newInstance(
      Lazy<CursorLoader> cursorLoaderLazy, LoaderManager loaderManager) {
    return new DefaultNewsRepository(cursorLoaderLazy, loaderManager);
  }

  @Override
  public DefaultNewsRepository get() {
    // DoubleCheck.lazy wraps the provider so the CursorLoader is built only on the repository's
    // first Lazy.get() and is then reused for that repository; the LoaderManager, by contrast, is
    // fetched right here.
    return newInstance(DoubleCheck.lazy(cursorLoaderLazyProvider), loaderManagerProvider.get());
  }
}
