/*
 * Supplies HealthActivitiesInteractor instances through Dagger. It holds providers for the ad
 * config repo, a config handler, a cold and flu request handler and a TwcBus. Each get() resolves
 * those four providers and calls newInstance, which calls the interactor's constructor.
 */
package com.weather.Weather.daybreak.feed.cards.healthactivities;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthActivitiesInteractor_Factory implements Factory<HealthActivitiesInteractor> {
  private final Provider<AdConfigRepo> adConfigRepoProvider;

  private final Provider<HealthActivitiesConfigHandler> configHandlerProvider;

  /**
   * The provider's field name describes a request handler, but its type is ColdFluRequestHandler,
   * and that object is what the interactor receives.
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
    // Returns a new interactor on each call; the four dependencies are looked up again each time,
    // in constructor order.
    return newInstance(adConfigRepoProvider.get(), configHandlerProvider.get(), requestHandlerProvider.get(), busProvider.get());
  }

  public static HealthActivitiesInteractor_Factory create(
      Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<HealthActivitiesConfigHandler> configHandlerProvider,
      Provider<ColdFluRequestHandler> requestHandlerProvider, Provider<TwcBus> busProvider) {
    // A static alternative to the constructor with an identical parameter list.
    return new HealthActivitiesInteractor_Factory(adConfigRepoProvider, configHandlerProvider, requestHandlerProvider, busProvider);
  }

  public static HealthActivitiesInteractor newInstance(AdConfigRepo adConfigRepo,
      HealthActivitiesConfigHandler configHandler, ColdFluRequestHandler requestHandler,
      TwcBus bus) {
    // Runs no provider lookups; the caller supplies all four dependencies already resolved.
    return new HealthActivitiesInteractor(adConfigRepo, configHandler, requestHandler, bus);
  }
}
