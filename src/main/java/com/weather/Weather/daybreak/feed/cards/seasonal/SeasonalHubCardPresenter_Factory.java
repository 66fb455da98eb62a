/*
 * Builds SeasonalHubCardPresenter objects for Dagger from five injected Providers: an interactor,
 * a string provider, an analytics handler, a partner utility and a scheduler provider. create
 * wraps the providers in a factory. get resolves each provider and hands the values to
 * newInstance, which is the only place the presenter constructor is called. The factory holds
 * nothing but the final provider references.
 */
package com.weather.Weather.daybreak.feed.cards.seasonal;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get call builds a new presenter, because newInstance invokes the constructor directly and
 * nothing is cached here.
 */
public final class SeasonalHubCardPresenter_Factory implements Factory<SeasonalHubCardPresenter> {
  private final Provider<SeasonalHubInteractor> interactorProvider;
  
  private final Provider<SeasonalHubCardStringProvider> stringProvider;
  
  private final Provider<LocalyticsHandler> localyticsHandlerProvider;
  
  private final Provider<PartnerUtil> partnerUtilProvider;
  
  private final Provider<SchedulerProvider> schedulerProvider;
  
  /**
   * The providers are stored without null checks, so a null one fails with a NullPointerException
   * only when get later dereferences it.
   */
  public SeasonalHubCardPresenter_Factory(Provider<SeasonalHubInteractor> interactorProvider, Provider<SeasonalHubCardStringProvider> stringProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.stringProvider = stringProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
  }
  
  public static SeasonalHubCardPresenter_Factory create(Provider<SeasonalHubInteractor> interactorProvider, Provider<SeasonalHubCardStringProvider> stringProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new SeasonalHubCardPresenter_Factory(interactorProvider, stringProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider);
  }
  
  public static SeasonalHubCardPresenter newInstance(SeasonalHubInteractor interactor, SeasonalHubCardStringProvider stringProvider, LocalyticsHandler localyticsHandler, PartnerUtil partnerUtil, SchedulerProvider schedulerProvider) {
    return new SeasonalHubCardPresenter(interactor, stringProvider, localyticsHandler, partnerUtil, schedulerProvider);
  }
  
  @Override
  public SeasonalHubCardPresenter get() {
    // The providers are resolved in the presenter constructor's parameter order, and adding or
    // reordering a dependency means updating the fields, create, newInstance and this call
    // together.
    return newInstance(this.interactorProvider.get(), this.stringProvider.get(), this.localyticsHandlerProvider.get(), this.partnerUtilProvider.get(), this.schedulerProvider.get());
  }
}
