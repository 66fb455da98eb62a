/*
 * Supplies NewsThumbnailHolderFactory objects by delegating to
 * NewsDiModule.providesNewsThumbnailHolderFactory, holding only the module reference. Nothing is
 * cached here, so whether callers share one holder factory depends on the module method.
 */
package com.weather.Weather.daybreak.cards.news.di;

import com.weather.Weather.news.module.NewsThumbnailHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDiModule_ProvidesNewsThumbnailHolderFactoryFactory implements Factory<NewsThumbnailHolderFactory> {
  private final NewsDiModule module;

  public NewsDiModule_ProvidesNewsThumbnailHolderFactoryFactory(NewsDiModule module) {
    this.module = module;
  }

  public static NewsDiModule_ProvidesNewsThumbnailHolderFactoryFactory create(NewsDiModule module) {
    return new NewsDiModule_ProvidesNewsThumbnailHolderFactoryFactory(module);
  }

  public static NewsThumbnailHolderFactory providesNewsThumbnailHolderFactory(NewsDiModule instance) {
    // A null return is rejected with a NullPointerException, because the provides method is not
    // declared @Nullable.
    return Preconditions.checkNotNull(instance.providesNewsThumbnailHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsThumbnailHolderFactory get() {
    return providesNewsThumbnailHolderFactory(module);
  }
}
