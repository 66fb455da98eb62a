/*
 * Builds AllergyInteractor objects for a Dagger graph from three providers kept in fields. The
 * constructor only stores the providers, so no dependency is resolved until get() runs. Each get()
 * call then queries every provider once and constructs a new interactor. create() wraps the
 * providers in a factory, and newInstance() skips providers and takes ready instances.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy;

import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergyInteractor_Factory implements Factory<AllergyInteractor> {
  private final Provider<TwcBus> busProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AdConfigRepo> adConfigRepoProvider;

  public AllergyInteractor_Factory(
      Provider<TwcBus> busProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AdConfigRepo> adConfigRepoProvider) {
    this.busProvider = busProvider;
    this.schedulerProvider = schedulerProvider;
    this.adConfigRepoProvider = adConfigRepoProvider;
  }

  /**
   * Java evaluates arguments left to right, so the bus provider is queried before the scheduler
   * and ad config providers, and a failure in one stops the later ones from running.
   */
  @Override
  public AllergyInteractor get() {
    return new AllergyInteractor(
        busProvider.get(), schedulerProvider.get(), adConfigRepoProvider.get());
  }

  public static AllergyInteractor_Factory create(
      Provider<TwcBus> busProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<AdConfigRepo> adConfigRepoProvider) {
    return new AllergyInteractor_Factory(busProvider, schedulerProvider, adConfigRepoProvider);
  }

  /**
   * Touches no provider; the three arguments go straight to the constructor.
   */
  public static AllergyInteractor newInstance(
      TwcBus bus, SchedulerProvider schedulerProvider, AdConfigRepo adConfigRepo) {
    return new AllergyInteractor(bus, schedulerProvider, adConfigRepo);
  }
}
