/*
 * Builds TodayDetailsInteractor objects for dependency injection. The factory holds one Provider
 * per constructor argument, and each get() pulls a value from every provider and passes them to
 * the constructor through newInstance.
 */
package com.weather.Weather.daybreak.cards.todaydetails.model;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayDetailsInteractor_Factory implements Factory<TodayDetailsInteractor> {
  private final Provider<TwcBus> busProvider;

  private final Provider<AdConfigRepo> adStateRepoProvider;

  public TodayDetailsInteractor_Factory(
      Provider<TwcBus> busProvider, Provider<AdConfigRepo> adStateRepoProvider) {
    this.busProvider = busProvider;
    this.adStateRepoProvider = adStateRepoProvider;
  }

  @Override
  public TodayDetailsInteractor get() {
    // The providers are read here rather than when the factory is built, so each call returns a
    // new interactor made from whatever the bus and ad config providers yield at that moment.
    return newInstance(busProvider.get(), adStateRepoProvider.get());
  }

  public static TodayDetailsInteractor_Factory create(
      Provider<TwcBus> busProvider, Provider<AdConfigRepo> adStateRepoProvider) {
    return new TodayDetailsInteractor_Factory(busProvider, adStateRepoProvider);
  }

  public static TodayDetailsInteractor newInstance(TwcBus bus, AdConfigRepo adStateRepo) {
    return new TodayDetailsInteractor(bus, adStateRepo);
  }
}
