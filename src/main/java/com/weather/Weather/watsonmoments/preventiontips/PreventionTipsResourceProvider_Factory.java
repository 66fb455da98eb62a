/*
 * A Dagger factory that wraps an AirlockManager provider and builds a
 * PreventionTipsResourceProvider from it.
 */
package com.weather.Weather.watsonmoments.preventiontips;

import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreventionTipsResourceProvider_Factory implements Factory<PreventionTipsResourceProvider> {
  /**
   * This field is kept as a Provider so the AirlockManager is only obtained when a resource
   * provider is actually requested.
   */
  private final Provider<AirlockManager> airlockManagerProvider;

  public PreventionTipsResourceProvider_Factory(Provider<AirlockManager> airlockManagerProvider) {
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public PreventionTipsResourceProvider get() {
    // No instance is cached here, so each call constructs a separate
    // PreventionTipsResourceProvider.
    return new PreventionTipsResourceProvider(airlockManagerProvider.get());
  }

  public static Factory<PreventionTipsResourceProvider> create(
      Provider<AirlockManager> airlockManagerProvider) {
    return new PreventionTipsResourceProvider_Factory(airlockManagerProvider);
  }
}
