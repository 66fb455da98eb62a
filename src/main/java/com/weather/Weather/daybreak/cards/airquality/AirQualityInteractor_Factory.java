/*
 * Produces AirQualityInteractor objects from a TwcBus provider and an AdConfigRepo provider. get
 * asks each provider once per call, bus first, and passes the pair to the constructor. create only
 * stores the providers, and newInstance builds an interactor from values the caller already holds.
 */
package com.weather.Weather.daybreak.cards.airquality;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirQualityInteractor_Factory implements Factory<AirQualityInteractor> {
  private final Provider<TwcBus> busProvider;

  private final Provider<AdConfigRepo> adConfigRepoProvider;

  public AirQualityInteractor_Factory(
      Provider<TwcBus> busProvider,
      Provider<AdConfigRepo> adConfigRepoProvider) {
    this.busProvider = busProvider;
    this.adConfigRepoProvider = adConfigRepoProvider;
  }

  @Override
  public AirQualityInteractor get() {
    // Nothing is cached here, so each get() call yields a separate interactor.
    return new AirQualityInteractor(
        busProvider.get(),
        adConfigRepoProvider.get());
  }

  public static AirQualityInteractor_Factory create(
      Provider<TwcBus> busProvider,
      Provider<AdConfigRepo> adConfigRepoProvider) {
    return new AirQualityInteractor_Factory(busProvider, adConfigRepoProvider);
  }

  /** Proxies {@link AirQualityInteractor#AirQualityInteractor} */
  public static AirQualityInteractor newInstance(TwcBus bus, AdConfigRepo adconfigRepo) {
    return new AirQualityInteractor(bus, adconfigRepo);
  }
}
