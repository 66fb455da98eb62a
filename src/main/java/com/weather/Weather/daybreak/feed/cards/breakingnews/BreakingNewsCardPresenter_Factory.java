/*
 * Supplies BreakingNewsCardPresenter instances through Dagger's Factory interface. The constructor
 * captures five providers. get() resolves each of them once per call and forwards the results to
 * newInstance, which is the only place the presenter's constructor is called. create is a static
 * shortcut for the constructor, so code that wires the graph can obtain a factory without using
 * new directly.
 */
package com.weather.Weather.daybreak.feed.cards.breakingnews;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BreakingNewsCardPresenter_Factory implements Factory<BreakingNewsCardPresenter> {
  /**
   * Fields are final and set only in the constructor, so a factory always resolves against the
   * providers it was created with.
   */
  private final Provider<BreakingNewsAndAdsUpdatesInteractor> newsAndAdsUpdatesInteractorProvider;

  private final Provider<BreakingNewsCardStringProvider> cardStringProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BreakingNewsCardPresenter_Factory(
      Provider<BreakingNewsAndAdsUpdatesInteractor> newsAndAdsUpdatesInteractorProvider,
      Provider<BreakingNewsCardStringProvider> cardStringProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.newsAndAdsUpdatesInteractorProvider = newsAndAdsUpdatesInteractorProvider;
    this.cardStringProvider = cardStringProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BreakingNewsCardPresenter get() {
    // Resolves the interactor, string provider, partner utility, analytics handler and scheduler
    // provider in that order, then builds one fresh presenter. A second call repeats every lookup
    // rather than reusing the earlier results.
    return newInstance(newsAndAdsUpdatesInteractorProvider.get(), cardStringProvider.get(), partnerUtilProvider.get(), localyticsHandlerProvider.get(), schedulerProvider.get());
  }

  public static BreakingNewsCardPresenter_Factory create(
      Provider<BreakingNewsAndAdsUpdatesInteractor> newsAndAdsUpdatesInteractorProvider,
      Provider<BreakingNewsCardStringProvider> cardStringProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Just delegates to the constructor and adds no caching, so two create calls give two
    // independent factories.
    return new BreakingNewsCardPresenter_Factory(newsAndAdsUpdatesInteractorProvider, cardStringProvider, partnerUtilProvider, localyticsHandlerProvider, schedulerProvider);
  }

  public static BreakingNewsCardPresenter newInstance(
      BreakingNewsAndAdsUpdatesInteractor newsAndAdsUpdatesInteractor,
      BreakingNewsCardStringProvider cardStringProvider, PartnerUtil partnerUtil,
      LocalyticsHandler localyticsHandler, SchedulerProvider schedulerProvider) {
    // The argument order here must match the presenter's constructor and the order used in get();
    // reordering one without the others would pass dependencies to the wrong parameters.
    return new BreakingNewsCardPresenter(newsAndAdsUpdatesInteractor, cardStringProvider, partnerUtil, localyticsHandler, schedulerProvider);
  }
}
