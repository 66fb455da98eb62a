/*
 * Produces BreakingNewsPresenter objects from providers for the interactor, the string provider, a
 * PartnerUtil and a LocalyticsHandler. Each get call resolves all four in constructor order and
 * returns a new presenter. create packages the four providers into a factory, and newInstance
 * bypasses the providers and takes values the caller already holds.
 */
package com.weather.Weather.daybreak.cards.breakingnews;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BreakingNewsPresenter_Factory implements Factory<BreakingNewsPresenter> {
  private final Provider<BreakingNewsInteractor> interactorProvider;

  /**
   * Although it is named stringProvider, this is a Provider of BreakingNewsStringProvider, so
   * calling get() on it yields the string provider object itself.
   */
  private final Provider<BreakingNewsStringProvider> stringProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  public BreakingNewsPresenter_Factory(
      Provider<BreakingNewsInteractor> interactorProvider,
      Provider<BreakingNewsStringProvider> stringProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    this.interactorProvider = interactorProvider;
    this.stringProvider = stringProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
  }

  @Override
  public BreakingNewsPresenter get() {
    // The interactor is fetched from its provider on each call, so how that provider is bound
    // decides whether presenters share an interactor.
    return new BreakingNewsPresenter(
        interactorProvider.get(),
        stringProvider.get(),
        partnerUtilProvider.get(),
        localyticsHandlerProvider.get());
  }

  public static BreakingNewsPresenter_Factory create(
      Provider<BreakingNewsInteractor> interactorProvider,
      Provider<BreakingNewsStringProvider> stringProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    return new BreakingNewsPresenter_Factory(
        interactorProvider, stringProvider, partnerUtilProvider, localyticsHandlerProvider);
  }

  /** Proxies {@link BreakingNewsPresenter#BreakingNewsPresenter} */
  public static BreakingNewsPresenter newInstance(
      BreakingNewsInteractor interactor,
      BreakingNewsStringProvider breakingNewsStringProvider,
      PartnerUtil partnerUtil,
      LocalyticsHandler localyticsHandler) {
    return new BreakingNewsPresenter(
        interactor, breakingNewsStringProvider, partnerUtil, localyticsHandler);
  }
}
