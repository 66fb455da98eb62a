/*
 * Provides a CursorLoader by calling NewsDiModule.providesSupportCursorLoader on the stored module
 * each time get() is invoked. Because nothing is cached here, each call may yield a new loader.
 */
package com.weather.Weather.daybreak.cards.news.di;

import androidx.loader.content.CursorLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDiModule_ProvidesSupportCursorLoaderFactory implements Factory<CursorLoader> {
  private final NewsDiModule module;

  public NewsDiModule_ProvidesSupportCursorLoaderFactory(NewsDiModule module) {
    this.module = module;
  }

  public static NewsDiModule_ProvidesSupportCursorLoaderFactory create(NewsDiModule module) {
    return new NewsDiModule_ProvidesSupportCursorLoaderFactory(module);
  }

  public static CursorLoader providesSupportCursorLoader(NewsDiModule instance) {
    // A null loader triggers a NullPointerException carrying the message given here.
    return Preconditions.checkNotNull(instance.providesSupportCursorLoader(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CursorLoader get() {
    return providesSupportCursorLoader(module);
  }
}
