/*
 * Builds TodayDetailsPresenter instances from six dependencies: an interactor, a string provider
 * typed by TodayDetailsMvpContract, a date-time formatter, an analytics handler, a partner utility
 * and a scheduler provider. Each dependency sits behind a javax.inject Provider captured by the
 * constructor or by create(). get() resolves all six in that order and passes them to newInstance,
 * which calls the presenter constructor. Nothing is resolved before get() runs, and each call
 * builds a new presenter.
 */
package com.weather.Weather.daybreak.cards.todaydetails;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.cards.todaydetails.model.TodayDetailsInteractor;
import com.weather.Weather.daybreak.util.DateTimeFormatUtil;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayDetailsPresenter_Factory implements Factory<TodayDetailsPresenter> {
  private final Provider<TodayDetailsInteractor> interactorProvider;

  /**
   * Declared with the contract's StringProvider interface type, so whatever binding Dagger holds
   * for that interface is what the presenter receives.
   */
  private final Provider<TodayDetailsMvpContract.StringProvider> stringProvider;

  /**
   * Supplies the presenter's date-time formatting helper. It is resolved third in get().
   */
  private final Provider<DateTimeFormatUtil> timeFormatterProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public TodayDetailsPresenter_Factory(
      Provider<TodayDetailsInteractor> interactorProvider,
      Provider<TodayDetailsMvpContract.StringProvider> stringProvider,
      Provider<DateTimeFormatUtil> timeFormatterProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.stringProvider = stringProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TodayDetailsPresenter get() {
    // The providers are queried in the presenter's parameter order. If one throws, the later
    // providers are not called and no presenter is created.
    return newInstance(interactorProvider.get(), stringProvider.get(), timeFormatterProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get());
  }

  /**
   * Only stores the six providers. None of them is queried until get() is called on the returned
   * factory.
   */
  public static TodayDetailsPresenter_Factory create(
      Provider<TodayDetailsInteractor> interactorProvider,
      Provider<TodayDetailsMvpContract.StringProvider> stringProvider,
      Provider<DateTimeFormatUtil> timeFormatterProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TodayDetailsPresenter_Factory(interactorProvider, stringProvider, timeFormatterProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved. get() is a thin wrapper that
   * fills these six arguments from the providers.
   */
  public static TodayDetailsPresenter newInstance(TodayDetailsInteractor interactor,
      TodayDetailsMvpContract.StringProvider stringProvider,
      DateTimeFormatUtil timeFormatter, LocalyticsHandler localyticsHandler,
      PartnerUtil partnerUtil, SchedulerProvider schedulerProvider) {
    return new TodayDetailsPresenter(interactor, stringProvider, timeFormatter, localyticsHandler, partnerUtil, schedulerProvider);
  }
}
