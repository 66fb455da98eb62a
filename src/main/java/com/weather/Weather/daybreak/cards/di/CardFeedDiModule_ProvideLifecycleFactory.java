/*
 * Exposes the module's Lifecycle to the graph: get() and the static provideLifecycle both ask the
 * module and fail on a null result.
 */
package com.weather.Weather.daybreak.cards.di;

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

  /**
   * Each call wraps the module in a new factory, and nothing is cached.
   */
  public static CardFeedDiModule_ProvideLifecycleFactory create(CardFeedDiModule module) {
    return new CardFeedDiModule_ProvideLifecycleFactory(module);
  }

  public static Lifecycle provideLifecycle(CardFeedDiModule instance) {
    // A null Lifecycle from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
