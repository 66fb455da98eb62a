/*
 * Dagger factory for MoonPhaseModelDataManager: create wraps a bus provider, and get builds the
 * manager from it.
 */
package com.weather.Weather.snapshot.data;

import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class MoonPhaseModelDataManager_Factory implements Factory<MoonPhaseModelDataManager> {
  private final Provider<TwcBus> eventBusProvider;

  public MoonPhaseModelDataManager_Factory(Provider<TwcBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MoonPhaseModelDataManager get() {
    // The provider is queried on every call and nothing is cached, so each get returns a separate
    // manager.
    return new MoonPhaseModelDataManager(eventBusProvider.get());
  }

  public static Factory<MoonPhaseModelDataManager> create(Provider<TwcBus> eventBusProvider) {
    return new MoonPhaseModelDataManager_Factory(eventBusProvider);
  }
}
