/*
 * Creates TaboolaCardPresenter objects from four Providers: a string provider, a privacy manager,
 * an analytics handler and a partner utility. create builds the factory, and get resolves the four
 * dependencies and passes them to newInstance, which calls the presenter constructor. No scheduler
 * provider is injected, unlike in the interactor-backed card factories.
 */
package com.weather.Weather.daybreak.feed.cards.taboola;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.privacy.manager.PrivacyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaboolaCardPresenter_Factory implements Factory<TaboolaCardPresenter> {
  private final Provider<TaboolaStringProvider> stringProvider;
  
  private final Provider<PrivacyManager> privacyManagerProvider;
  
  private final Provider<LocalyticsHandler> localyticsHandlerProvider;
  
  private final Provider<PartnerUtil> partnerUtilProvider;
  
  /**
   * Each field is assigned once here and never reassigned, so every later get call reads from the
   * same four providers.
   */
  public TaboolaCardPresenter_Factory(Provider<TaboolaStringProvider> stringProvider, Provider<PrivacyManager> privacyManagerProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider) {
    this.stringProvider = stringProvider;
    this.privacyManagerProvider = privacyManagerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
  }
  
  public static TaboolaCardPresenter_Factory create(Provider<TaboolaStringProvider> stringProvider, Provider<PrivacyManager> privacyManagerProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider) {
    return new TaboolaCardPresenter_Factory(stringProvider, privacyManagerProvider, localyticsHandlerProvider, partnerUtilProvider);
  }
  
  /**
   * Being static and free of provider fields, newInstance lets callers that already hold the four
   * dependencies build a presenter directly.
   */
  public static TaboolaCardPresenter newInstance(TaboolaStringProvider stringProvider, PrivacyManager privacyManager, LocalyticsHandler localyticsHandler, PartnerUtil partnerUtil) {
    return new TaboolaCardPresenter(stringProvider, privacyManager, localyticsHandler, partnerUtil);
  }
  
  @Override
  public TaboolaCardPresenter get() {
    // Each call returns a new presenter whose dependencies are taken fresh from the providers, in
    // the constructor's order.
    return newInstance(this.stringProvider.get(), this.privacyManagerProvider.get(), this.localyticsHandlerProvider.get(), this.partnerUtilProvider.get());
  }
}
