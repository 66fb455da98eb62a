/*
 * Builds a RadarStringProvider around an AirlockManager. Each get() returns a new instance, built
 * with whatever the AirlockManager provider yields at that moment.
 */
package com.weather.Weather.watsonmoments.map;

import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarStringProvider_Factory implements Factory<RadarStringProvider> {
  /**
   * This is a Provider rather than an instance, so the AirlockManager is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<AirlockManager> airlockManagerProvider;

  public RadarStringProvider_Factory(Provider<AirlockManager> airlockManagerProvider) {
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public RadarStringProvider get() {
    return new RadarStringProvider(airlockManagerProvider.get());
  }

  public static Factory<RadarStringProvider> create(Provider<AirlockManager> airlockManagerProvider) {
    return new RadarStringProvider_Factory(airlockManagerProvider);
  }
}
