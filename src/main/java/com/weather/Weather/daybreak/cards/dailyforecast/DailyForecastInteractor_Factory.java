/*
 * Makes DailyForecastInteractor objects from an ad configuration repository and a TwcBus. The same
 * bus type feeds CurrentConditionsCardInteractor_Factory, so both interactors get their bus from
 * whatever provider the caller passes in. create() only stores providers, and newInstance() takes
 * objects that are already built.
 */
package com.weather.Weather.daybreak.cards.dailyforecast;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyForecastInteractor_Factory implements Factory<DailyForecastInteractor> {
  private final Provider<AdConfigRepo> adConfigRepoProvider;
  private final Provider<TwcBus> busProvider;

  public DailyForecastInteractor_Factory(Provider<AdConfigRepo> adConfigRepoProvider, Provider<TwcBus> busProvider) {
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public DailyForecastInteractor get() {
    // The repository provider is asked before the bus provider, and a new interactor is returned
    // on every call.
    return new DailyForecastInteractor(adConfigRepoProvider.get(), busProvider.get());
  }

  public static DailyForecastInteractor_Factory create(Provider<AdConfigRepo> adConfigRepoProvider, Provider<TwcBus> busProvider) {
    return new DailyForecastInteractor_Factory(adConfigRepoProvider, busProvider);
  }

  public static DailyForecastInteractor newInstance(AdConfigRepo adConfigRepo, TwcBus bus) {
    return new DailyForecastInteractor(adConfigRepo, bus);
  }
}
