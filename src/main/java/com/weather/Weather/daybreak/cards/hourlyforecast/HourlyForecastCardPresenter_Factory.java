/*
 * Builds HourlyForecastCardPresenter instances for Dagger's object graph. It holds one
 * javax.inject Provider for each constructor dependency and resolves them only when an instance is
 * requested. The constructor and the static create method just store the six providers; nothing is
 * resolved until get(), which asks every provider for its value and passes the results to the
 * presenter constructor in a fixed order. newInstance does the same construction for callers that
 * already hold resolved dependencies. The only state is the final providers, so one factory can
 * serve any number of get() calls.
 */
package com.weather.Weather.daybreak.cards.hourlyforecast;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.util.DateTimeFormatUtil;
import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HourlyForecastCardPresenter_Factory implements Factory<HourlyForecastCardPresenter> {
  /**
   * Each field is final and assigned once in the constructor. None is null-checked, so a null
   * provider shows up only as a NullPointerException on the first get().
   */
  private final Provider<HourlyForecastInteractor> interactorProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  /**
   * This holds a Provider of SchedulerProvider, so get() unwraps one level and hands the presenter
   * the SchedulerProvider itself, not this field.
   */
  private final Provider<com.weather.Weather.daybreak.cards.base.SchedulerProvider> schedulerProvider;

  private final Provider<DateTimeFormatUtil> dateTimeFormatterProvider;

  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public HourlyForecastCardPresenter_Factory(
      Provider<HourlyForecastInteractor> interactorProvider, 
      Provider<LocalyticsHandler> localyticsHandlerProvider, 
      Provider<com.weather.Weather.daybreak.cards.base.SchedulerProvider> schedulerProvider, 
      Provider<DateTimeFormatUtil> dateTimeFormatterProvider, 
      Provider<StringLookupUtil> lookupUtilProvider, 
      Provider<AirlockManager> airlockManagerProvider) {  
    this.interactorProvider = interactorProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.schedulerProvider = schedulerProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public HourlyForecastCardPresenter get() {  
    // On every call this resolves the providers left to right in the presenter's parameter order
    // and builds a new presenter. Whether the dependencies are shared depends on what each
    // provider returns.
    return new HourlyForecastCardPresenter(
        interactorProvider.get(), 
        localyticsHandlerProvider.get(), 
        schedulerProvider.get(), 
        dateTimeFormatterProvider.get(), 
        lookupUtilProvider.get(), 
        airlockManagerProvider.get());
  }

  /**
   * This behaves the same as the public constructor: a static entry point that stores the
   * providers without resolving them.
   */
  public static HourlyForecastCardPresenter_Factory create(
      Provider<HourlyForecastInteractor> interactorProvider, 
      Provider<LocalyticsHandler> localyticsHandlerProvider, 
      Provider<com.weather.Weather.daybreak.cards.base.SchedulerProvider> schedulerProvider, 
      Provider<DateTimeFormatUtil> dateTimeFormatterProvider, 
      Provider<StringLookupUtil> lookupUtilProvider, 
      Provider<AirlockManager> airlockManagerProvider) {  
    return new HourlyForecastCardPresenter_Factory(
        interactorProvider, 
        localyticsHandlerProvider, 
        schedulerProvider, 
        dateTimeFormatterProvider, 
        lookupUtilProvider, 
        airlockManagerProvider);
  }

  /** Proxies {@link HourlyForecastCardPresenter#HourlyForecastCardPresenter(HourlyForecastInteractor, LocalyticsHandler, SchedulerProvider, DateTimeFormatUtil, StringLookupUtil, AirlockManager)}. */
  public static HourlyForecastCardPresenter newInstance(
      HourlyForecastInteractor interactor, 
      LocalyticsHandler localyticsHandler, 
      SchedulerProvider schedulerProvider, 
      DateTimeFormatUtil dateTimeUtil, 
      StringLookupUtil lookupUtil, 
      AirlockManager airlockManager) {  
    return new HourlyForecastCardPresenter(interactor, localyticsHandler, schedulerProvider, dateTimeUtil, lookupUtil, airlockManager);
  }
}
