/*
 * Builds WebViewCardPresenter objects for Dagger from four providers: the card interactor,
 * scheduler provider, partner utility and Localytics handler. The factory only stores the
 * providers. Each get() reads all four and passes the values to newInstance, which calls the
 * presenter constructor in that fixed order.
 */
package com.weather.Weather.daybreak.feed.cards.web;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewCardPresenter_Factory implements Factory<WebViewCardPresenter> {
  /**
   * Like the other fields, this is read only when get() runs.
   */
  private final Provider<WebViewCardInteractor> cardInteractorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  /**
   * Stores the four providers in the order create() supplies them.
   */
  public WebViewCardPresenter_Factory(
      Provider<WebViewCardInteractor> cardInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    this.cardInteractorProvider = cardInteractorProvider;
    this.schedulerProvider = schedulerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
  }

  @Override
  public WebViewCardPresenter get() {
    // Reads each of the four providers once, so every presenter is wired with whatever instances
    // those bindings supply at that moment.
    return newInstance(
        cardInteractorProvider.get(),
        schedulerProvider.get(),
        partnerUtilProvider.get(),
        localyticsHandlerProvider.get());
  }

  /**
   * Static counterpart to the constructor, passing the providers through unchanged.
   */
  public static WebViewCardPresenter_Factory create(
      Provider<WebViewCardInteractor> cardInteractorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    return new WebViewCardPresenter_Factory(
        cardInteractorProvider,
        schedulerProvider,
        partnerUtilProvider,
        localyticsHandlerProvider);
  }

  /**
   * Usable without the providers when all four dependencies are already in hand; it does nothing
   * beyond calling the constructor.
   */
  public static WebViewCardPresenter newInstance(
      WebViewCardInteractor cardInteractor,
      SchedulerProvider schedulerProvider,
      PartnerUtil partnerUtil,
      LocalyticsHandler localyticsHandler) {
    return new WebViewCardPresenter(
        cardInteractor, schedulerProvider, partnerUtil, localyticsHandler);
  }
}
