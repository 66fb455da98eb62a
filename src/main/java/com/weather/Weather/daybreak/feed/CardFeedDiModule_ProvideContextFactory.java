/*
 * Supplies the card feed Context by asking the CardFeedDiModule it holds from construction onward;
 * every get call asks the module again, so any caching is up to the module.
 */
package com.weather.Weather.daybreak.feed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardFeedDiModule_ProvideContextFactory implements Factory<Context> {
  private final CardFeedDiModule module;

  public CardFeedDiModule_ProvideContextFactory(CardFeedDiModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static CardFeedDiModule_ProvideContextFactory create(CardFeedDiModule module) {
    return new CardFeedDiModule_ProvideContextFactory(module);
  }

  /**
   * A null from the module raises a NullPointerException with this message, so injection fails
   * here rather than later inside whatever consumes the Context.
   */
  public static Context provideContext(CardFeedDiModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
