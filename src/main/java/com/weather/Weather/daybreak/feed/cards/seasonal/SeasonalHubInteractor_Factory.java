/*
 * Supplies SeasonalHubInteractor instances to Dagger from four Providers: an ad configuration
 * repo, an index mapper, a weather-for-location repo and a scheduler provider. create is the
 * static entry that wraps the providers. get pulls one value from each provider per call and
 * forwards them through newInstance to the interactor's constructor.
 */
package com.weather.Weather.daybreak.feed.cards.seasonal;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.Weather.daybreak.seasonal.SeasonalHubIndexMapper;
import com.weather.dal2.weatherdata.WeatherForLocationRepo;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * No instance is cached, so two get calls return two distinct interactors.
 */
public final class SeasonalHubInteractor_Factory implements Factory<SeasonalHubInteractor> {
  private final Provider<AdConfigRepo> adConfigRepoProvider;
  
  private final Provider<SeasonalHubIndexMapper> mapperProvider;
  
  private final Provider<WeatherForLocationRepo> weatherForLocationRepoProvider;
  
  private final Provider<SchedulerProvider> schedulerProvider;
  
  public SeasonalHubInteractor_Factory(Provider<AdConfigRepo> adConfigRepoProvider, Provider<SeasonalHubIndexMapper> mapperProvider, Provider<WeatherForLocationRepo> weatherForLocationRepoProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.mapperProvider = mapperProvider;
    this.weatherForLocationRepoProvider = weatherForLocationRepoProvider;
    this.schedulerProvider = schedulerProvider;
  }
  
  public static SeasonalHubInteractor_Factory create(Provider<AdConfigRepo> adConfigRepoProvider, Provider<SeasonalHubIndexMapper> mapperProvider, Provider<WeatherForLocationRepo> weatherForLocationRepoProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new SeasonalHubInteractor_Factory(adConfigRepoProvider, mapperProvider, weatherForLocationRepoProvider, schedulerProvider);
  }
  
  /**
   * newInstance is static and uses none of the provider fields, so it can build an interactor
   * straight from concrete dependencies.
   */
  public static SeasonalHubInteractor newInstance(AdConfigRepo adConfigRepo, SeasonalHubIndexMapper mapper, WeatherForLocationRepo weatherForLocationRepo, SchedulerProvider schedulerProvider) {
    return new SeasonalHubInteractor(adConfigRepo, mapper, weatherForLocationRepo, schedulerProvider);
  }
  
  @Override
  public SeasonalHubInteractor get() {
    // Whether the repos passed in are shared between interactors depends on the binding behind
    // each Provider, because this factory calls every provider's get again on each request.
    return newInstance(this.adConfigRepoProvider.get(), this.mapperProvider.get(), this.weatherForLocationRepoProvider.get(), this.schedulerProvider.get());
  }
}
