/*
 * Builds VideosCardPresenter objects for Dagger from six Providers: an interactor, a card string
 * provider, a partner logo provider, a partner utility, an analytics handler and a scheduler
 * provider. create wraps the providers. get resolves all six and passes them to newInstance, which
 * constructs the presenter. The factory stores only the provider references and caches no
 * presenter.
 */
package com.weather.Weather.daybreak.feed.cards.videos;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosCardPresenter_Factory implements Factory<VideosCardPresenter> {
  private final Provider<VideosCardInteractor> interactorProvider;
  
  private final Provider<VideosCardStringProvider> cardStringProvider;
  
  /**
   * The logo source is the PartnerLogoProvider nested in VideosCardContract, and it is passed as
   * the presenter's third argument.
   */
  private final Provider<VideosCardContract.PartnerLogoProvider> logoProvider;
  
  private final Provider<PartnerUtil> partnerUtilProvider;
  
  /**
   * Here the analytics handler comes after the partner utility, the reverse of the seasonal and
   * today-details factories, so constructor argument order cannot be copied between these card
   * factories.
   */
  private final Provider<LocalyticsHandler> localyticsHandlerProvider;
  
  private final Provider<SchedulerProvider> schedulerProvider;
  
  public VideosCardPresenter_Factory(Provider<VideosCardInteractor> interactorProvider, Provider<VideosCardStringProvider> cardStringProvider, Provider<VideosCardContract.PartnerLogoProvider> logoProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.cardStringProvider = cardStringProvider;
    this.logoProvider = logoProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }
  
  public static VideosCardPresenter_Factory create(Provider<VideosCardInteractor> interactorProvider, Provider<VideosCardStringProvider> cardStringProvider, Provider<VideosCardContract.PartnerLogoProvider> logoProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new VideosCardPresenter_Factory(interactorProvider, cardStringProvider, logoProvider, partnerUtilProvider, localyticsHandlerProvider, schedulerProvider);
  }
  
  /**
   * newInstance uses no provider field, and its parameter order mirrors the VideosCardPresenter
   * constructor exactly.
   */
  public static VideosCardPresenter newInstance(VideosCardInteractor interactor, VideosCardStringProvider cardStringProvider, VideosCardContract.PartnerLogoProvider logoProvider, PartnerUtil partnerUtil, LocalyticsHandler localyticsHandler, SchedulerProvider schedulerProvider) {
    return new VideosCardPresenter(interactor, cardStringProvider, logoProvider, partnerUtil, localyticsHandler, schedulerProvider);
  }
  
  @Override
  public VideosCardPresenter get() {
    // Each call takes fresh values from every provider and returns a new presenter.
    return newInstance(this.interactorProvider.get(), this.cardStringProvider.get(), this.logoProvider.get(), this.partnerUtilProvider.get(), this.localyticsHandlerProvider.get(), this.schedulerProvider.get());
  }
}
