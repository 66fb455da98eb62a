/*
 * A Dagger factory for the String that WatsonDiModule returns from provideSSDSApiKey, with a null
 * check on every get().
 */
package com.weather.Weather.daybreak.cards.watsonmoments.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WatsonDiModule_ProvideSSDSApiKeyFactory implements Factory<String> {
  private final WatsonDiModule module;

  public WatsonDiModule_ProvideSSDSApiKeyFactory(WatsonDiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Nothing is cached, so each call runs provideSSDSApiKey again, and a null key throws a
    // NullPointerException here.
    return Preconditions.checkNotNull(module.provideSSDSApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(WatsonDiModule module) {
    return new WatsonDiModule_ProvideSSDSApiKeyFactory(module);
  }
}
