/*
 * Produces TodayDetailsCardPresenter instances for Dagger from six Providers: a card interactor, a
 * contract-defined string provider, a date-time formatter, an analytics handler, a partner utility
 * and a scheduler provider. create wraps the providers. get resolves all six in one pass and
 * passes them to newInstance, which alone invokes the presenter constructor. No instance is kept,
 * so each get call yields a separate presenter.
 */
package com.weather.Weather.daybreak.feed.cards.todaydetails;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.Weather.util.DateTimeFormatUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayDetailsCardPresenter_Factory implements Factory<TodayDetailsCardPresenter> {
  private final Provider<TodayDetailsCardInteractor> cardInteractorProvider;
  
  /**
   * The type here is the StringProvider nested in TodayDetailsCardContract, so a binding must
   * exist for that nested interface for injection to resolve.
   */
  private final Provider<TodayDetailsCardContract.StringProvider> stringProvider;
  
  /**
   * The formatter reaches the presenter as its third constructor argument, between the string
   * provider and the analytics handler.
   */
  private final Provider<DateTimeFormatUtil> timeFormatterProvider;
  
  private final Provider<LocalyticsHandler> localyticsHandlerProvider;
  
  private final Provider<PartnerUtil> partnerUtilProvider;
  
  private final Provider<SchedulerProvider> schedulerProvider;
  
  /**
   * The six parameters are stored in constructor order without validation, and a null provider
   * only surfaces as a NullPointerException inside get.
   */
  public TodayDetailsCardPresenter_Factory(Provider<TodayDetailsCardInteractor> cardInteractorProvider, Provider<TodayDetailsCardContract.StringProvider> stringProvider, Provider<DateTimeFormatUtil> timeFormatterProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.cardInteractorProvider = cardInteractorProvider;
    this.stringProvider = stringProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
  }
  
  public static TodayDetailsCardPresenter_Factory create(Provider<TodayDetailsCardInteractor> cardInteractorProvider, Provider<TodayDetailsCardContract.StringProvider> stringProvider, Provider<DateTimeFormatUtil> timeFormatterProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new TodayDetailsCardPresenter_Factory(cardInteractorProvider, stringProvider, timeFormatterProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider);
  }
  
  /**
   * newInstance uses no provider field, so a presenter can be built directly from six concrete
   * dependencies.
   */
  public static TodayDetailsCardPresenter newInstance(TodayDetailsCardInteractor cardInteractor, TodayDetailsCardContract.StringProvider stringProvider, DateTimeFormatUtil timeFormatter, LocalyticsHandler localyticsHandler, PartnerUtil partnerUtil, SchedulerProvider schedulerProvider) {
    return new TodayDetailsCardPresenter(cardInteractor, stringProvider, timeFormatter, localyticsHandler, partnerUtil, schedulerProvider);
  }
  
  @Override
  public TodayDetailsCardPresenter get() {
    // The six get calls run left to right, and each must line up with the parameter of the same
    // position in the presenter constructor.
    return newInstance(this.cardInteractorProvider.get(), this.stringProvider.get(), this.timeFormatterProvider.get(), this.localyticsHandlerProvider.get(), this.partnerUtilProvider.get(), this.schedulerProvider.get());
  }
}
