/*
 * Produces NewsCardPresenter objects from six stored providers. Every get() resolves each provider
 * once and passes the values to newInstance, which constructs the presenter. create() builds a
 * factory from the providers. newInstance() constructs a presenter directly from already-resolved
 * dependencies. No instance is retained, so repeated get() calls return distinct presenters.
 */
package com.weather.Weather.daybreak.feed.cards.news;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsCardPresenter_Factory implements Factory<NewsCardPresenter> {
  private final Provider<NewsCardInteractor> newsCardInteractorProvider;

  private final Provider<NewsCardStringProvider> cardStringProvider;

  /**
   * The supplied type is the PartnerLogoProvider interface nested in NewsCardContract. Its value
   * becomes the presenter's third argument.
   */
  private final Provider<NewsCardContract.PartnerLogoProvider> partnerLogoProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public NewsCardPresenter_Factory(Provider<NewsCardInteractor> newsCardInteractorProvider,
      Provider<NewsCardStringProvider> cardStringProvider,
      Provider<NewsCardContract.PartnerLogoProvider> partnerLogoProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Assignment only; providers are first called in get(), so construction never fails because of
    // a dependency.
    this.newsCardInteractorProvider = newsCardInteractorProvider;
    this.cardStringProvider = cardStringProvider;
    this.partnerLogoProvider = partnerLogoProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NewsCardPresenter get() {
    // The providers are called in constructor order, left to right. An exception from one stops
    // the later calls, and no NewsCardPresenter is created.
    return newInstance(newsCardInteractorProvider.get(), cardStringProvider.get(), partnerLogoProvider.get(), partnerUtilProvider.get(), localyticsHandlerProvider.get(), schedulerProvider.get());
  }

  public static NewsCardPresenter_Factory create(
      Provider<NewsCardInteractor> newsCardInteractorProvider,
      Provider<NewsCardStringProvider> cardStringProvider,
      Provider<NewsCardContract.PartnerLogoProvider> partnerLogoProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new NewsCardPresenter_Factory(newsCardInteractorProvider, cardStringProvider, partnerLogoProvider, partnerUtilProvider, localyticsHandlerProvider, schedulerProvider);
  }

  public static NewsCardPresenter newInstance(NewsCardInteractor newsCardInteractor,
      NewsCardStringProvider cardStringProvider, NewsCardContract.PartnerLogoProvider partnerLogoProvider,
      PartnerUtil partnerUtil, LocalyticsHandler localyticsHandler,
      SchedulerProvider schedulerProvider) {
    // The order of arguments matches both the presenter constructor and the sequence get() passes
    // in.
    return new NewsCardPresenter(newsCardInteractor, cardStringProvider, partnerLogoProvider, partnerUtil, localyticsHandler, schedulerProvider);
  }
}
