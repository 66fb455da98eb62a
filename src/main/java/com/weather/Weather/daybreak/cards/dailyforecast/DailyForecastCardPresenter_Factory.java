/*
 * Assembles DailyForecastCardPresenter objects from six providers: the daily forecast interactor,
 * its string provider, an analytics handler, a partner helper, a scheduler source and the location
 * manager. The constructor and create() only keep the providers. Nothing is resolved until get(),
 * which reads each provider once and passes the results straight to the presenter constructor.
 * newInstance() takes the six objects directly in the same order, so both paths must change
 * together whenever the constructor's parameters change.
 */
package com.weather.Weather.daybreak.cards.dailyforecast;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.locations.LocationManager;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyForecastCardPresenter_Factory implements Factory<DailyForecastCardPresenter> {
  private final Provider<DailyForecastInteractor> interactorProvider;
  /**
   * Holds a Provider of DailyForecastStringProvider; get() yields that object, not a string.
   */
  private final Provider<DailyForecastStringProvider> stringProvider;
  private final Provider<LocalyticsHandler> localyticsHandlerProvider;
  private final Provider<PartnerUtil> partnerUtilProvider;
  /**
   * get() yields the SchedulerProvider object itself, not a scheduler.
   */
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<LocationManager> locationManagerProvider;

  public DailyForecastCardPresenter_Factory(Provider<DailyForecastInteractor> interactorProvider, Provider<DailyForecastStringProvider> stringProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider, Provider<LocationManager> locationManagerProvider) {
    this.interactorProvider = interactorProvider;
    this.stringProvider = stringProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public DailyForecastCardPresenter get() {
    // Provider results are taken in argument order, interactor first and location manager last; an
    // exception from any provider propagates out of get(), and no presenter is returned.
    return new DailyForecastCardPresenter(interactorProvider.get(), stringProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get(), locationManagerProvider.get());
  }

  public static DailyForecastCardPresenter_Factory create(Provider<DailyForecastInteractor> interactorProvider, Provider<DailyForecastStringProvider> stringProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider, Provider<LocationManager> locationManagerProvider) {
    return new DailyForecastCardPresenter_Factory(interactorProvider, stringProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider, locationManagerProvider);
  }

  public static DailyForecastCardPresenter newInstance(DailyForecastInteractor interactor, DailyForecastStringProvider strings, LocalyticsHandler localyticsHandler, PartnerUtil partnerUtil, SchedulerProvider scheduler, LocationManager locationManager) {
    return new DailyForecastCardPresenter(interactor, strings, localyticsHandler, partnerUtil, scheduler, locationManager);
  }
}
