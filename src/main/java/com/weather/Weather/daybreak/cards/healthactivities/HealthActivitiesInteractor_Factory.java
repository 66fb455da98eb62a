/*
 * Assembles a HealthActivitiesInteractor from an AdConfigRepo, a HealthActivitiesConfigHandler, a
 * ColdFluRequestHandler and a TwcBus. get() pulls each one from its provider in that order and
 * hands them to newInstance, which invokes the constructor. create() only wraps the providers into
 * a factory.
 */
package com.weather.Weather.daybreak.cards.healthactivities;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthActivitiesInteractor_Factory implements Factory<HealthActivitiesInteractor> {
  private final Provider<AdConfigRepo> adConfigRepoProvider;

  private final Provider<HealthActivitiesConfigHandler> configHandlerProvider;

  /**
   * The config handler is resolved here and also for the request handler. Whether both receive the
   * same config handler depends on that provider's scope, not on this class.
   */
  private final Provider<ColdFluRequestHandler> requestHandlerProvider;

  private final Provider<TwcBus> busProvider;

  public HealthActivitiesInteractor_Factory(Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<HealthActivitiesConfigHandler> configHandlerProvider,
      Provider<ColdFluRequestHandler> requestHandlerProvider, Provider<TwcBus> busProvider) {
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.configHandlerProvider = configHandlerProvider;
    this.requestHandlerProvider = requestHandlerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public HealthActivitiesInteractor get() {
    // One get() performs four provider lookups, so a single call can trigger construction of every
    // object beneath the interactor.
    return newInstance(adConfigRepoProvider.get(), configHandlerProvider.get(), requestHandlerProvider.get(), busProvider.get());
  }

  public static HealthActivitiesInteractor_Factory create(
      Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<HealthActivitiesConfigHandler> configHandlerProvider,
      Provider<ColdFluRequestHandler> requestHandlerProvider, Provider<TwcBus> busProvider) {
    return new HealthActivitiesInteractor_Factory(adConfigRepoProvider, configHandlerProvider, requestHandlerProvider, busProvider);
  }

  /**
   * The argument order must match the interactor constructor: repo, config handler, request
   * handler, bus.
   */
  public static HealthActivitiesInteractor newInstance(AdConfigRepo adConfigRepo,
      HealthActivitiesConfigHandler configHandler, ColdFluRequestHandler requestHandler,
      TwcBus bus) {
    return new HealthActivitiesInteractor(adConfigRepo, configHandler, requestHandler, bus);
  }
}
