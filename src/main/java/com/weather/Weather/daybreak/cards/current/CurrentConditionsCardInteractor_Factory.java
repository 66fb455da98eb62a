/*
 * Supplies CurrentConditionsCardInteractor instances built from a TwcBus and a
 * SevereRulesProvider. get() asks both providers at call time, create() only stores them, and
 * newInstance() takes objects the caller already holds.
 */
package com.weather.Weather.daybreak.cards.current;

import com.weather.dal2.system.TwcBus;
import com.weather.dal2.weatherdata.severe.SevereRulesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentConditionsCardInteractor_Factory implements Factory<CurrentConditionsCardInteractor> {
  private final Provider<TwcBus> busProvider;
  private final Provider<SevereRulesProvider> rulesProvider;

  public CurrentConditionsCardInteractor_Factory(Provider<TwcBus> busProvider, Provider<SevereRulesProvider> rulesProvider) {
    this.busProvider = busProvider;
    this.rulesProvider = rulesProvider;
  }

  @Override
  public CurrentConditionsCardInteractor get() {
    // Java evaluates arguments left to right, so the bus provider is always asked before the rules
    // provider; each call returns a new interactor.
    return new CurrentConditionsCardInteractor(busProvider.get(), rulesProvider.get());
  }

  public static CurrentConditionsCardInteractor_Factory create(Provider<TwcBus> busProvider, Provider<SevereRulesProvider> rulesProvider) {
    return new CurrentConditionsCardInteractor_Factory(busProvider, rulesProvider);
  }

  /**
   * Must keep the constructor's argument order; both parameters are plain objects, so no provider
   * lookup happens here.
   */
  public static CurrentConditionsCardInteractor newInstance(TwcBus bus, SevereRulesProvider rules) {
    return new CurrentConditionsCardInteractor(bus, rules);
  }
}
