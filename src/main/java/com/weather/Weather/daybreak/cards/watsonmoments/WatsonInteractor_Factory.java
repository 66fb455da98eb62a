/*
 * A Dagger factory for WatsonInteractor. It holds one provider per constructor dependency, namely
 * the bus, schedulers, ad config repository, location manager and string provider, and it
 * constructs nothing until get() is called. Each get() builds a new interactor. Whether the
 * dependencies it receives are shared instances depends on how the supplied providers are scoped.
 */
package com.weather.Weather.daybreak.cards.watsonmoments;

import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.Weather.locations.LocationManager;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonInteractor_Factory implements Factory<WatsonInteractor> {
  private final Provider<TwcBus> busProvider;
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<AdConfigRepo> adConfigRepoProvider;
  private final Provider<LocationManager> locationManagerProvider;
  private final Provider<WatsonStringProvider> stringProvider;

  public WatsonInteractor_Factory(Provider<TwcBus> busProvider,
                                  Provider<SchedulerProvider> schedulerProvider,
                                  Provider<AdConfigRepo> adConfigRepoProvider,
                                  Provider<LocationManager> locationManagerProvider,
                                  Provider<WatsonStringProvider> stringProvider) {
    this.busProvider = busProvider;
    this.schedulerProvider = schedulerProvider;
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public WatsonInteractor get() {
    // The providers are read in the interactor's constructor parameter order. Swapping two
    // arguments of the same type here would compile but wire the wrong objects.
    return new WatsonInteractor(busProvider.get(), schedulerProvider.get(),
        adConfigRepoProvider.get(), locationManagerProvider.get(), stringProvider.get());
  }

  /**
   * Static entry point the dependency graph uses in place of the constructor. It only stores the
   * five providers.
   */
  public static Factory<WatsonInteractor> create(Provider<TwcBus> busProvider,
                                                 Provider<SchedulerProvider> schedulerProvider,
                                                 Provider<AdConfigRepo> adConfigRepoProvider,
                                                 Provider<LocationManager> locationManagerProvider,
                                                 Provider<WatsonStringProvider> stringProvider) {
    return new WatsonInteractor_Factory(busProvider, schedulerProvider, adConfigRepoProvider,
        locationManagerProvider, stringProvider);
  }
}
