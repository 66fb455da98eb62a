/*
 * Supplies HurricaneCardPresenter instances by storing six providers: the interactor, image,
 * string and navigation helpers of this package, a PartnerUtil and a LocalyticsHandler. Nothing is
 * resolved when the factory is built through its constructor or create; get() resolves all six on
 * each call and passes them to the presenter constructor in that order. newInstance does the same
 * construction for callers holding resolved values. The factory holds no mutable state.
 */
package com.weather.Weather.daybreak.cards.hurricane;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HurricaneCardPresenter_Factory implements Factory<HurricaneCardPresenter> {
  private final Provider<HurricaneInteractor> interactorProvider;

  /**
   * Although named mapImageProvider, this is a Provider of HurricaneImageProvider, so get() passes
   * on the HurricaneImageProvider it yields, not the Provider itself. The string and navigation
   * fields follow the same two-level pattern.
   */
  private final Provider<HurricaneImageProvider> mapImageProvider;

  private final Provider<HurricaneStringProvider> stringProvider;

  private final Provider<HurricaneNavigationProvider> navigationProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  public HurricaneCardPresenter_Factory(
      Provider<HurricaneInteractor> interactorProvider, 
      Provider<HurricaneImageProvider> mapImageProvider, 
      Provider<HurricaneStringProvider> stringProvider, 
      Provider<HurricaneNavigationProvider> navigationProvider, 
      Provider<PartnerUtil> partnerUtilProvider, 
      Provider<LocalyticsHandler> localyticsHandlerProvider) {  
    this.interactorProvider = interactorProvider;
    this.mapImageProvider = mapImageProvider;
    this.stringProvider = stringProvider;
    this.navigationProvider = navigationProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
  }

  @Override
  public HurricaneCardPresenter get() {  
    // Every call builds a new presenter. The image, string and navigation factories in this
    // package each build a new helper per get(), so when they back these providers, each presenter
    // gets its own helpers.
    return new HurricaneCardPresenter(
        interactorProvider.get(), 
        mapImageProvider.get(), 
        stringProvider.get(), 
        navigationProvider.get(), 
        partnerUtilProvider.get(), 
        localyticsHandlerProvider.get());
  }

  public static HurricaneCardPresenter_Factory create(
      Provider<HurricaneInteractor> interactorProvider, 
      Provider<HurricaneImageProvider> mapImageProvider, 
      Provider<HurricaneStringProvider> stringProvider, 
      Provider<HurricaneNavigationProvider> navigationProvider, 
      Provider<PartnerUtil> partnerUtilProvider, 
      Provider<LocalyticsHandler> localyticsHandlerProvider) {  
    return new HurricaneCardPresenter_Factory(
        interactorProvider, 
        mapImageProvider, 
        stringProvider, 
        navigationProvider, 
        partnerUtilProvider, 
        localyticsHandlerProvider);
  }

  /** Proxies {@link HurricaneCardPresenter#HurricaneCardPresenter(HurricaneInteractor, HurricaneImageProvider, HurricaneStringProvider, HurricaneNavigationProvider, PartnerUtil, LocalyticsHandler)}. */
  public static HurricaneCardPresenter newInstance(
      HurricaneInteractor interactor, 
      HurricaneImageProvider mapImageProvider, 
      HurricaneStringProvider stringProvider, 
      HurricaneNavigationProvider navProvider, 
      PartnerUtil partnerUtil, 
      LocalyticsHandler localyticsHandler) {  
    return new HurricaneCardPresenter(interactor, mapImageProvider, stringProvider, navProvider, partnerUtil, localyticsHandler);
  }
}
