/*
 * Produces DailyForecastCardPresenter instances on request from Dagger. The constructor captures
 * six providers, among them a LocationManager provider. get() asks each provider for a value and
 * passes the six results to newInstance, which calls the presenter's constructor. create returns a
 * new factory around a given set of providers, and newInstance is the direct construction path
 * used by get().
 */
package com.weather.Weather.daybreak.feed.cards.dailyforecast;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.locations.LocationManager;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyForecastCardPresenter_Factory implements Factory<DailyForecastCardPresenter> {
  /**
   * All six provider fields are written once in the constructor and only read in get(), so a
   * factory instance does not change after it is built.
   */
  private final Provider<DailyForecastCardInteractor> cardInteractorProvider;

  private final Provider<DailyForecastStringProvider> stringProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The location manager is the last argument in every method here, so the presenter's constructor
   * must also take it last.
   */
  private final Provider<LocationManager> locationManagerProvider;

  public DailyForecastCardPresenter_Factory(
      Provider<DailyForecastCardInteractor> cardInteractorProvider,
      Provider<DailyForecastStringProvider> stringProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.cardInteractorProvider = cardInteractorProvider;
    this.stringProvider = stringProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public DailyForecastCardPresenter get() {
    // Resolves the six dependencies in declaration order and returns a new presenter each time. No
    // presenter is stored, so callers that need a single shared presenter must rely on scoping
    // outside this class.
    return newInstance(cardInteractorProvider.get(), stringProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get(), locationManagerProvider.get());
  }

  public static DailyForecastCardPresenter_Factory create(
      Provider<DailyForecastCardInteractor> cardInteractorProvider,
      Provider<DailyForecastStringProvider> stringProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Adds nothing beyond the constructor; it exists as a static creation method alongside
    // newInstance.
    return new DailyForecastCardPresenter_Factory(cardInteractorProvider, stringProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider, locationManagerProvider);
  }

  public static DailyForecastCardPresenter newInstance(DailyForecastCardInteractor cardInteractor,
      DailyForecastStringProvider stringProvider, LocalyticsHandler localyticsHandler,
      PartnerUtil partnerUtil, SchedulerProvider schedulerProvider,
      LocationManager locationManager) {
    // Takes already resolved dependencies, so it runs no provider code and just calls the
    // constructor with its six arguments.
    return new DailyForecastCardPresenter(cardInteractor, stringProvider, localyticsHandler, partnerUtil, schedulerProvider, locationManager);
  }
}
