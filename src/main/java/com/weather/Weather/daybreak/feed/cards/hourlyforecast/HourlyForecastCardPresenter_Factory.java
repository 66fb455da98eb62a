/*
 * Builds HourlyForecastCardPresenter objects from seven javax.inject.Provider handles, one for
 * each presenter constructor argument. The constructor only stores the providers. Each call to
 * get() asks every provider for a value and hands the seven results to newInstance, which calls
 * the presenter constructor. create() is the static way to build the factory. newInstance() lets a
 * caller that already holds the dependencies skip the providers. Nothing is cached, so every get()
 * returns a new presenter.
 */
package com.weather.Weather.daybreak.feed.cards.hourlyforecast;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.Weather.util.DateTimeFormatUtil;
import com.weather.Weather.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HourlyForecastCardPresenter_Factory implements Factory<HourlyForecastCardPresenter> {
  private final Provider<HourlyForecastCardInteractor> cardInteractorProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  /**
   * This field holds a Provider of SchedulerProvider, not a scheduler source itself. get() unwraps
   * it into the SchedulerProvider object that becomes the presenter's fourth argument.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DateTimeFormatUtil> dateTimeFormatterProvider;

  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public HourlyForecastCardPresenter_Factory(
      Provider<HourlyForecastCardInteractor> cardInteractorProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DateTimeFormatUtil> dateTimeFormatterProvider,
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    // Only the provider references are kept, and no provider is called here. Dependencies are
    // therefore resolved anew on each get(), and a null provider goes unnoticed until get()
    // dereferences it and throws NullPointerException.
    this.cardInteractorProvider = cardInteractorProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public HourlyForecastCardPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor-parameter
    // order. If one throws, the later ones are never called and no presenter is built.
    return newInstance(cardInteractorProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get(), dateTimeFormatterProvider.get(), lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static HourlyForecastCardPresenter_Factory create(
      Provider<HourlyForecastCardInteractor> cardInteractorProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DateTimeFormatUtil> dateTimeFormatterProvider,
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new HourlyForecastCardPresenter_Factory(cardInteractorProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider, dateTimeFormatterProvider, lookupUtilProvider, airlockManagerProvider);
  }

  public static HourlyForecastCardPresenter newInstance(HourlyForecastCardInteractor cardInteractor,
      LocalyticsHandler localyticsHandler, PartnerUtil partnerUtil,
      SchedulerProvider schedulerProvider, DateTimeFormatUtil dateTimeFormatter,
      StringLookupUtil lookupUtil, AirlockManager airlockManager) {
    // Parameter order here must match the HourlyForecastCardPresenter constructor. The get() call
    // above relies on this same order when it forwards provider results.
    return new HourlyForecastCardPresenter(cardInteractor, localyticsHandler, partnerUtil, schedulerProvider, dateTimeFormatter, lookupUtil, airlockManager);
  }
}
