/*
 * Builds SeasonalHubInteractor from three parts: a TwcBus event bus, an ad configuration
 * repository and a SeasonalHubIndexMapper. The constructor or create() captures the three
 * providers. get() resolves them in that fixed order and passes the values to newInstance, which
 * builds a new interactor on every call.
 */
package com.weather.Weather.daybreak.cards.seasonal;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.Weather.daybreak.seasonal.SeasonalHubIndexMapper;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonalHubInteractor_Factory implements Factory<SeasonalHubInteractor> {
  private final Provider<TwcBus> busProvider;

  private final Provider<AdConfigRepo> adConfigRepoProvider;

  private final Provider<SeasonalHubIndexMapper> mapperProvider;

  public SeasonalHubInteractor_Factory(
      Provider<TwcBus> busProvider,
      Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<SeasonalHubIndexMapper> mapperProvider) {
    this.busProvider = busProvider;
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SeasonalHubInteractor get() {
    // If resolving any provider fails, the call ends before the interactor is constructed.
    return newInstance(busProvider.get(), adConfigRepoProvider.get(), mapperProvider.get());
  }

  public static SeasonalHubInteractor_Factory create(Provider<TwcBus> busProvider,
      Provider<AdConfigRepo> adConfigRepoProvider, Provider<SeasonalHubIndexMapper> mapperProvider) {
    return new SeasonalHubInteractor_Factory(busProvider, adConfigRepoProvider, mapperProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can build an interactor without
   * Provider objects.
   */
  public static SeasonalHubInteractor newInstance(TwcBus bus, AdConfigRepo adConfigRepo,
      SeasonalHubIndexMapper mapper) {
    return new SeasonalHubInteractor(bus, adConfigRepo, mapper);
  }
}
