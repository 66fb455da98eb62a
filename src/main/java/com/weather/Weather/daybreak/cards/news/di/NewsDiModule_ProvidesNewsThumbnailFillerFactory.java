/*
 * Exposes the NewsThumbnailFiller from NewsDiModule to Dagger. The factory keeps the module
 * instance and calls the module's provides method on each get(), with no other inputs.
 */
package com.weather.Weather.daybreak.cards.news.di;

import com.weather.Weather.news.module.NewsThumbnailFiller;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsDiModule_ProvidesNewsThumbnailFillerFactory implements Factory<NewsThumbnailFiller> {
  private final NewsDiModule module;

  public NewsDiModule_ProvidesNewsThumbnailFillerFactory(NewsDiModule module) {
    this.module = module;
  }

  public static NewsDiModule_ProvidesNewsThumbnailFillerFactory create(NewsDiModule module) {
    return new NewsDiModule_ProvidesNewsThumbnailFillerFactory(module);
  }

  public static NewsThumbnailFiller providesNewsThumbnailFiller(NewsDiModule instance) {
    // A null result from the module method fails here with a NullPointerException instead of being
    // handed to a consumer.
    return Preconditions.checkNotNull(instance.providesNewsThumbnailFiller(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NewsThumbnailFiller get() {
    return providesNewsThumbnailFiller(module);
  }
}
