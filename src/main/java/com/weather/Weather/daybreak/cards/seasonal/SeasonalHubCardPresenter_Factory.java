/*
 * Builds SeasonalHubCardPresenter objects for Dagger. The five dependencies of the presenter are
 * held as javax.inject Provider objects and are not resolved when the factory is built or when
 * create() runs. Each get() call asks every provider for one value and passes the five values to
 * newInstance, which calls the presenter constructor. As a result, every get() returns a new
 * presenter. Whether the dependencies inside it are shared or new depends only on what each
 * Provider returns.
 */
package com.weather.Weather.daybreak.cards.seasonal;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonalHubCardPresenter_Factory implements Factory<SeasonalHubCardPresenter> {
  /**
   * The order of these provider fields follows the presenter constructor's parameter order, and
   * get() passes them in that same order.
   */
  private final Provider<SeasonalHubInteractor> interactorProvider;

  private final Provider<SeasonalHubCardStringProvider> stringProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SeasonalHubCardPresenter_Factory(
      Provider<SeasonalHubInteractor> interactorProvider,
      Provider<SeasonalHubCardStringProvider> stringProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.stringProvider = stringProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SeasonalHubCardPresenter get() {
    // The providers are queried left to right: interactor, strings, analytics handler, partner
    // utility, schedulers. If one of them throws, the later ones are not called and no presenter
    // is built.
    return newInstance(interactorProvider.get(), stringProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get());
  }

  /**
   * Only wraps the providers. No dependency is fetched until get() is called on the returned
   * factory.
   */
  public static SeasonalHubCardPresenter_Factory create(
      Provider<SeasonalHubInteractor> interactorProvider,
      Provider<SeasonalHubCardStringProvider> stringProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SeasonalHubCardPresenter_Factory(interactorProvider, stringProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider);
  }

  /**
   * Builds a presenter straight from dependencies the caller already holds, with no Provider
   * lookup. get() is a thin wrapper around this method.
   */
  public static SeasonalHubCardPresenter newInstance(SeasonalHubInteractor interactor,
      SeasonalHubCardStringProvider stringProvider, LocalyticsHandler localyticsHandler,
      PartnerUtil partnerUtil, SchedulerProvider schedulerProvider) {
    return new SeasonalHubCardPresenter(interactor, stringProvider, localyticsHandler, partnerUtil, schedulerProvider);
  }
}
