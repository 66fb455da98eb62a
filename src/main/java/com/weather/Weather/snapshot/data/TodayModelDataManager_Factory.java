/*
 * Dagger factory for TodayModelDataManager: create wraps a bus provider, and get builds the
 * manager from it.
 */
package com.weather.Weather.snapshot.data;

import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class TodayModelDataManager_Factory implements Factory<TodayModelDataManager> {
  private final Provider<TwcBus> eventBusProvider;

  public TodayModelDataManager_Factory(Provider<TwcBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TodayModelDataManager get() {
    // The provider is queried on every call and nothing is cached, so each get returns a separate
    // manager.
    return new TodayModelDataManager(eventBusProvider.get());
  }

  public static Factory<TodayModelDataManager> create(Provider<TwcBus> eventBusProvider) {
    return new TodayModelDataManager_Factory(eventBusProvider);
  }
}
