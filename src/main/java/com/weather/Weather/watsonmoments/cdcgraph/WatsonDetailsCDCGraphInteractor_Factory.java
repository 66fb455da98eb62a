/*
 * Dagger factory that builds a new WatsonDetailsCDCGraphInteractor on each get() call. The
 * SchedulerProvider and ColdFluRequestHandler are pulled from the held providers at that moment,
 * not when the factory is made.
 */
package com.weather.Weather.watsonmoments.cdcgraph;

import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.cards.healthactivities.ColdFluRequestHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonDetailsCDCGraphInteractor_Factory implements Factory<WatsonDetailsCDCGraphInteractor> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ColdFluRequestHandler> coldAndFluRequestHandlerProvider;

  public WatsonDetailsCDCGraphInteractor_Factory(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ColdFluRequestHandler> coldAndFluRequestHandlerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.coldAndFluRequestHandlerProvider = coldAndFluRequestHandlerProvider;
  }

  @Override
  public WatsonDetailsCDCGraphInteractor get() {
    // Arguments follow the constructor's order, scheduler first and then the cold and flu handler;
    // each call yields a distinct interactor.
    return new WatsonDetailsCDCGraphInteractor(
        schedulerProvider.get(), coldAndFluRequestHandlerProvider.get());
  }

  /**
   * Only wraps the two providers, so any failure in resolving them shows up later in get(), not
   * here.
   */
  public static Factory<WatsonDetailsCDCGraphInteractor> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ColdFluRequestHandler> coldAndFluRequestHandlerProvider) {
    return new WatsonDetailsCDCGraphInteractor_Factory(
        schedulerProvider, coldAndFluRequestHandlerProvider);
  }
}
