/*
 * Builds CurrentConditionsCardPresenter objects from four providers: an interactor, a scheduler
 * source, an analytics handler and a string lookup helper. The constructor and create() only store
 * the providers, and nothing is read from them until get() runs, so no dependency is resolved
 * before a presenter is requested. newInstance() is the path without providers and takes the same
 * four objects in the same order.
 */
package com.weather.Weather.daybreak.cards.current;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.util.StringLookupUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentConditionsCardPresenter_Factory implements Factory<CurrentConditionsCardPresenter> {
  private final Provider<CurrentConditionsCardInteractor> interactorProvider;
  /**
   * get() on this returns the SchedulerProvider object itself, not a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<LocalyticsHandler> localyticsProvider;
  /**
   * Despite its name, this supplies a StringLookupUtil, not a string.
   */
  private final Provider<StringLookupUtil> stringProvider;

  public CurrentConditionsCardPresenter_Factory(Provider<CurrentConditionsCardInteractor> interactorProvider, Provider<SchedulerProvider> schedulerProvider, Provider<LocalyticsHandler> localyticsProvider, Provider<StringLookupUtil> stringProvider) {
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
    this.localyticsProvider = localyticsProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public CurrentConditionsCardPresenter get() {
    // Each call draws values from all four providers and returns a new presenter; whether
    // presenters share an interactor depends on how interactorProvider is bound, for example to a
    // CurrentConditionsCardInteractor_Factory.
    return new CurrentConditionsCardPresenter(interactorProvider.get(), schedulerProvider.get(), localyticsProvider.get(), stringProvider.get());
  }

  public static CurrentConditionsCardPresenter_Factory create(Provider<CurrentConditionsCardInteractor> interactorProvider, Provider<SchedulerProvider> schedulerProvider, Provider<LocalyticsHandler> localyticsProvider, Provider<StringLookupUtil> stringProvider) {
    return new CurrentConditionsCardPresenter_Factory(interactorProvider, schedulerProvider, localyticsProvider, stringProvider);
  }

  public static CurrentConditionsCardPresenter newInstance(CurrentConditionsCardInteractor interactor, SchedulerProvider scheduler, LocalyticsHandler localytics, StringLookupUtil lookupUtil) {
    return new CurrentConditionsCardPresenter(interactor, scheduler, localytics, lookupUtil);
  }
}
