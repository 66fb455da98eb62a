/*
 * Dagger factory for TomorrowModelDataManager: create wraps a bus provider, and get builds the
 * manager from it.
 */
package com.weather.Weather.snapshot.data;

import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class TomorrowModelDataManager_Factory implements Factory<TomorrowModelDataManager> {
  private final Provider<TwcBus> eventBusProvider;

  public TomorrowModelDataManager_Factory(Provider<TwcBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TomorrowModelDataManager get() {
    // The provider is queried on every call and nothing is cached, so each get returns a separate
    // manager.
    return new TomorrowModelDataManager(eventBusProvider.get());
  }

  public static Factory<TomorrowModelDataManager> create(Provider<TwcBus> eventBusProvider) {
    return new TomorrowModelDataManager_Factory(eventBusProvider);
  }
}
