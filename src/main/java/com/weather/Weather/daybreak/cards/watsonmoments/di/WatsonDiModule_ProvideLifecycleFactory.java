/*
 * A Dagger factory that supplies the Lifecycle held by WatsonDiModule. Each get() asks the module
 * again and rejects a null result, and create() wraps a given module in a new factory.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.di;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WatsonDiModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  private final WatsonDiModule module;

  public WatsonDiModule_ProvideLifecycleFactory(WatsonDiModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    // If provideLifecycle returns null, checkNotNull throws a NullPointerException with this
    // message, so a null never reaches the class being injected.
    return Preconditions.checkNotNull(module.provideLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Lifecycle> create(WatsonDiModule module) {
    return new WatsonDiModule_ProvideLifecycleFactory(module);
  }
}
