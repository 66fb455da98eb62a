/*
 * Creates CurrentConditionsCardPresenter objects for Dagger. Five providers are kept as final
 * fields. Each get() resolves all five and passes them to newInstance, which calls the presenter's
 * constructor. Here the scheduler provider comes second in the argument order, right after the
 * interactor, and the string lookup utility comes last.
 */
package com.weather.Weather.daybreak.feed.cards.current;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.Weather.util.StringLookupUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrentConditionsCardPresenter_Factory implements Factory<CurrentConditionsCardPresenter> {
  /**
   * Held as a provider so that each presenter obtains its interactor when get() is called.
   */
  private final Provider<CurrentConditionsCardInteractor> interactorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<StringLookupUtil> lookupUtilProvider;

  public CurrentConditionsCardPresenter_Factory(
      Provider<CurrentConditionsCardInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<StringLookupUtil> lookupUtilProvider) {
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.lookupUtilProvider = lookupUtilProvider;
  }

  @Override
  public CurrentConditionsCardPresenter get() {
    // Every value is fetched again on every call. Whether two presenters share an interactor or
    // scheduler therefore depends on how those providers are bound, not on this factory.
    return newInstance(interactorProvider.get(), schedulerProvider.get(), partnerUtilProvider.get(), localyticsHandlerProvider.get(), lookupUtilProvider.get());
  }

  public static CurrentConditionsCardPresenter_Factory create(
      Provider<CurrentConditionsCardInteractor> interactorProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<StringLookupUtil> lookupUtilProvider) {
    // A static wrapper around the constructor that takes the providers in the same order.
    return new CurrentConditionsCardPresenter_Factory(interactorProvider, schedulerProvider, partnerUtilProvider, localyticsHandlerProvider, lookupUtilProvider);
  }

  public static CurrentConditionsCardPresenter newInstance(
      CurrentConditionsCardInteractor interactor, SchedulerProvider schedulerProvider,
      PartnerUtil partnerUtil, LocalyticsHandler localyticsHandler, StringLookupUtil lookupUtil) {
    // Lets a caller that already holds the dependencies build a presenter with no provider
    // lookups.
    return new CurrentConditionsCardPresenter(interactor, schedulerProvider, partnerUtil, localyticsHandler, lookupUtil);
  }
}
