/*
 * Builds a WatsonDetailsRadarModuleInteractor from three injected providers: an event bus, a
 * scheduler source and a location manager. The factory only stores the providers. Each get()
 * resolves all three and passes them to the constructor, so every call yields a new interactor.
 */
package com.weather.Weather.watsonmoments.map;

import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.locations.LocationManager;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonDetailsRadarModuleInteractor_Factory implements Factory<WatsonDetailsRadarModuleInteractor> {
  private final Provider<TwcBus> busProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * The providers are stored unresolved, so building the factory creates none of the dependencies.
   */
  public WatsonDetailsRadarModuleInteractor_Factory(Provider<TwcBus> busProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.busProvider = busProvider;
    this.schedulerProvider = schedulerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public WatsonDetailsRadarModuleInteractor get() {
    // The providers are resolved in bus, scheduler, location order, matching the constructor's
    // parameter order. Reordering these arguments would fail to compile only where the parameter
    // types differ.
    return new WatsonDetailsRadarModuleInteractor(busProvider.get(), schedulerProvider.get(), locationManagerProvider.get());
  }

  /**
   * This static entry point only delegates to the constructor. It takes the same three providers
   * in the same order.
   */
  public static Factory<WatsonDetailsRadarModuleInteractor> create(
      Provider<TwcBus> busProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new WatsonDetailsRadarModuleInteractor_Factory(busProvider, schedulerProvider, locationManagerProvider);
  }
}
