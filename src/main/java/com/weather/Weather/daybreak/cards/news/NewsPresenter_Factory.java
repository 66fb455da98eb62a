/*
 * Assembles a NewsPresenter for Dagger from five collaborators: the news interactor, a string
 * provider, a partner-logo provider, partner utilities and an analytics handler. The factory
 * stores only providers. Each get() resolves all five and constructs a new presenter, so any
 * sharing comes from the providers or from whoever calls get(). newInstance skips the providers
 * for callers that already hold the objects.
 */
package com.weather.Weather.daybreak.cards.news;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<NewsInteractor> newsInteractorProvider;

  private final Provider<NewsStringProvider> stringProvider;

  /**
   * This is typed as the NewsMvpContract.PartnerLogoProvider contract rather than a concrete
   * class, so any binding registered for that type can be supplied.
   */
  private final Provider<NewsMvpContract.PartnerLogoProvider> partnerLogoProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  public NewsPresenter_Factory(
      Provider<NewsInteractor> newsInteractorProvider,
      Provider<NewsStringProvider> stringProvider,
      Provider<NewsMvpContract.PartnerLogoProvider> partnerLogoProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    this.newsInteractorProvider = newsInteractorProvider;
    this.stringProvider = stringProvider;
    this.partnerLogoProvider = partnerLogoProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
  }

  public static NewsPresenter_Factory create(
      Provider<NewsInteractor> newsInteractorProvider,
      Provider<NewsStringProvider> stringProvider,
      Provider<NewsMvpContract.PartnerLogoProvider> partnerLogoProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    return new NewsPresenter_Factory(newsInteractorProvider, stringProvider, partnerLogoProvider,
        partnerUtilProvider, localyticsHandlerProvider);
  }

  public static NewsPresenter newInstance(NewsInteractor newsInteractor,
      NewsStringProvider stringProvider, NewsMvpContract.PartnerLogoProvider partnerLogoProvider,
      PartnerUtil partnerUtil, LocalyticsHandler localyticsHandler) {
    return new NewsPresenter(newsInteractor, stringProvider, partnerLogoProvider, partnerUtil,
        localyticsHandler);
  }

  @Override
  public NewsPresenter get() {
    // Providers are resolved left to right in constructor order, and any one that throws stops
    // construction before the presenter exists.
    return newInstance(newsInteractorProvider.get(), stringProvider.get(), partnerLogoProvider.get(), partnerUtilProvider.get(), localyticsHandlerProvider.get());
  }
}
