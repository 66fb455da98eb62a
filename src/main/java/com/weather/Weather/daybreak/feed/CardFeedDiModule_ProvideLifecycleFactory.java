/*
 * Supplies the card feed Lifecycle by asking the CardFeedDiModule stored at construction; each get
 * call asks the module again, so whether callers share one Lifecycle depends on the module.
 */
package com.weather.Weather.daybreak.feed;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardFeedDiModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final CardFeedDiModule module;

  public CardFeedDiModule_ProvideLifecycleFactory(CardFeedDiModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return provideLifecycle(module);
  }

  public static CardFeedDiModule_ProvideLifecycleFactory create(CardFeedDiModule module) {
    return new CardFeedDiModule_ProvideLifecycleFactory(module);
  }

  /**
   * If the module returns null, this throws a NullPointerException with the message below, so the
   * failure shows at injection time and not when a consumer first uses the Lifecycle.
   */
  public static Lifecycle provideLifecycle(CardFeedDiModule instance) {
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
