/*
 * Supplies HourlyForecastInteractor instances from two stored providers, an AdConfigRepo and a
 * TwcBus, which are resolved only when get() is called. The constructor and create only keep the
 * providers; newInstance takes the two resolved objects directly.
 */
package com.weather.Weather.daybreak.cards.hourlyforecast;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HourlyForecastInteractor_Factory implements Factory<HourlyForecastInteractor> {
  private final Provider<AdConfigRepo> adConfigRepoProvider;

  private final Provider<TwcBus> busProvider;

  public HourlyForecastInteractor_Factory(
      Provider<AdConfigRepo> adConfigRepoProvider, 
      Provider<TwcBus> busProvider) {  
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public HourlyForecastInteractor get() {  
    // The ad configuration is resolved before the bus, and each call builds a new interactor. The
    // repo and bus passed in are whatever their providers return, possibly shared instances.
    return new HourlyForecastInteractor(
        adConfigRepoProvider.get(), 
        busProvider.get());
  }

  public static HourlyForecastInteractor_Factory create(
      Provider<AdConfigRepo> adConfigRepoProvider, 
      Provider<TwcBus> busProvider) {  
    return new HourlyForecastInteractor_Factory(
        adConfigRepoProvider, 
        busProvider);
  }

  /** Proxies {@link HourlyForecastInteractor#HourlyForecastInteractor(AdConfigRepo, TwcBus)}. */
  public static HourlyForecastInteractor newInstance(
      AdConfigRepo adConfigRepo, 
      TwcBus postingBus) {  
    return new HourlyForecastInteractor(adConfigRepo, postingBus);
  }
}
