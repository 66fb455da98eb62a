/*
 * Gives Dagger MapConfigProvider instances through one shared stateless factory whose get builds a
 * new MapConfigProvider each time.
 */
package com.weather.Weather.map.config;

import dagger.internal.Factory;

public final class MapConfigProvider_Factory implements Factory<MapConfigProvider> {
  private static final MapConfigProvider_Factory INSTANCE = new MapConfigProvider_Factory();

  @Override
  public MapConfigProvider get() {
    return new MapConfigProvider();
  }

  public static Factory<MapConfigProvider> create() {
    return INSTANCE;
  }
}
