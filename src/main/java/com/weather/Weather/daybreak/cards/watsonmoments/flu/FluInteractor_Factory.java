/*
 * Builds FluInteractor objects from five providers: the bus, schedulers, ad config, location
 * manager and a FluStringProvider. The constructor stores the providers untouched. get() resolves
 * each one once and builds a new interactor from the results. create() packages the providers into
 * a factory, while newInstance() skips them and takes concrete objects. The same FluStringProvider
 * type is also supplied separately to the map provider and presenter factories.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu;

import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.Weather.locations.LocationManager;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FluInteractor_Factory implements Factory<FluInteractor> {
  private final Provider<TwcBus> busProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AdConfigRepo> adConfigRepoProvider;

  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Resolved independently of the string providers held by the map and presenter factories, so
   * those objects share one instance only if the binding behind these providers makes them share
   * it.
   */
  private final Provider<FluStringProvider> stringProvider;

  public FluInteractor_Factory(
      Provider<TwcBus> busProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FluStringProvider> stringProvider) {
    this.busProvider = busProvider;
    this.schedulerProvider = schedulerProvider;
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Providers are queried in parameter order, from the bus through to the string provider. An
   * exception from any of them means no interactor is returned and the later providers are not
   * called.
   */
  @Override
  public FluInteractor get() {
    return new FluInteractor(
        busProvider.get(),
        schedulerProvider.get(),
        adConfigRepoProvider.get(),
        locationManagerProvider.get(),
        stringProvider.get());
  }

  /**
   * Only records the five providers. It neither checks them nor resolves them, so binding problems
   * surface on the first get().
   */
  public static FluInteractor_Factory create(
      Provider<TwcBus> busProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<FluStringProvider> stringProvider) {
    return new FluInteractor_Factory(
        busProvider,
        schedulerProvider,
        adConfigRepoProvider,
        locationManagerProvider,
        stringProvider);
  }

  /**
   * Direct construction path for callers that already hold all five collaborators. Argument order
   * mirrors the FluInteractor constructor.
   */
  public static FluInteractor newInstance(
      TwcBus bus,
      SchedulerProvider schedulerProvider,
      AdConfigRepo adConfigRepo,
      LocationManager locationManager,
      FluStringProvider stringProvider) {
    return new FluInteractor(
        bus,
        schedulerProvider,
        adConfigRepo,
        locationManager,
        stringProvider);
  }
}
