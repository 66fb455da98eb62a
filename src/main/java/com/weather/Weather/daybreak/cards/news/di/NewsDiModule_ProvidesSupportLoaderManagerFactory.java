/*
 * Hands out the LoaderManager from NewsDiModule.providesSupportLoaderManager, calling the module
 * method on every get() with the stored module and no other dependencies.
 */
package com.weather.Weather.daybreak.cards.news.di;

import androidx.loader.app.LoaderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDiModule_ProvidesSupportLoaderManagerFactory implements Factory<LoaderManager> {
  private final NewsDiModule module;

  public NewsDiModule_ProvidesSupportLoaderManagerFactory(NewsDiModule module) {
    this.module = module;
  }

  public static NewsDiModule_ProvidesSupportLoaderManagerFactory create(NewsDiModule module) {
    return new NewsDiModule_ProvidesSupportLoaderManagerFactory(module);
  }

  public static LoaderManager providesSupportLoaderManager(NewsDiModule instance) {
    // A null return becomes an immediate NullPointerException carrying this message, because the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(instance.providesSupportLoaderManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoaderManager get() {
    return providesSupportLoaderManager(module);
  }
}
