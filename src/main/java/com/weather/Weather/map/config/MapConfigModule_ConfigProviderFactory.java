/*
 * Exposes the result of MapConfigModule's static configProvider as a Factory and rejects null
 * results; it holds no state, so create always returns one shared instance.
 */
package com.weather.Weather.map.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapConfigModule_ConfigProviderFactory implements Factory<MapConfigProviderContract> {
  @Override
  public MapConfigProviderContract get() {
    return configProvider();
  }

  public static MapConfigModule_ConfigProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapConfigProviderContract configProvider() {
    return Preconditions.checkNotNull(MapConfigModule.configProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class, and so INSTANCE, is loaded only on first access from create.
   */
  private static final class InstanceHolder {
    private static final MapConfigModule_ConfigProviderFactory INSTANCE = new MapConfigModule_ConfigProviderFactory();
  }
}
