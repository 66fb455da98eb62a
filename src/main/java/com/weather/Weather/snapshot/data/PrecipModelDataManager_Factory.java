/*
 * Dagger factory for PrecipModelDataManager: create wraps a bus provider, and get builds the
 * manager from it.
 */
package com.weather.Weather.snapshot.data;

import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PrecipModelDataManager_Factory implements Factory<PrecipModelDataManager> {
  private final Provider<TwcBus> eventBusProvider;

  public PrecipModelDataManager_Factory(Provider<TwcBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PrecipModelDataManager get() {
    // The provider is queried on every call and nothing is cached, so each get returns a separate
    // manager.
    return new PrecipModelDataManager(eventBusProvider.get());
  }

  public static Factory<PrecipModelDataManager> create(Provider<TwcBus> eventBusProvider) {
    return new PrecipModelDataManager_Factory(eventBusProvider);
  }
}
