/*
 * Supplies HurricaneCardPresenter instances by holding seven providers and resolving all of them
 * on each get() call. The results go, in a fixed order, to newInstance, which invokes the
 * presenter constructor directly. create() wraps a set of providers in a new factory.
 * newInstance() can also be called alone when the dependencies are already at hand. The factory
 * keeps no presenter between calls, so each get() yields a separate object.
 */
package com.weather.Weather.daybreak.feed.cards.hurricane;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HurricaneCardPresenter_Factory implements Factory<HurricaneCardPresenter> {
  private final Provider<HurricaneCardInteractor> interactorProvider;

  /**
   * Despite the name, this field is typed as a Provider of HurricaneCardImageProvider. Its
   * resolved value is passed as the presenter's second argument, which newInstance also calls
   * mapCardImageProvider.
   */
  private final Provider<HurricaneCardImageProvider> mapCardImageProvider;

  private final Provider<HurricaneCardStringProvider> cardStringProvider;

  private final Provider<HurricaneNavigationProvider> navigationProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public HurricaneCardPresenter_Factory(Provider<HurricaneCardInteractor> interactorProvider,
      Provider<HurricaneCardImageProvider> mapCardImageProvider,
      Provider<HurricaneCardStringProvider> cardStringProvider,
      Provider<HurricaneNavigationProvider> navigationProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The fields are assigned without calling any provider. Nothing is resolved until get() runs,
    // and null providers are not checked here.
    this.interactorProvider = interactorProvider;
    this.mapCardImageProvider = mapCardImageProvider;
    this.cardStringProvider = cardStringProvider;
    this.navigationProvider = navigationProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public HurricaneCardPresenter get() {
    // Each provider's get() runs exactly once per call, left to right in constructor order. If any
    // provider throws, the remaining ones are skipped and the exception leaves this method without
    // a presenter.
    return newInstance(interactorProvider.get(), mapCardImageProvider.get(), cardStringProvider.get(), navigationProvider.get(), partnerUtilProvider.get(), localyticsHandlerProvider.get(), schedulerProvider.get());
  }

  public static HurricaneCardPresenter_Factory create(
      Provider<HurricaneCardInteractor> interactorProvider,
      Provider<HurricaneCardImageProvider> mapCardImageProvider,
      Provider<HurricaneCardStringProvider> cardStringProvider,
      Provider<HurricaneNavigationProvider> navigationProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new HurricaneCardPresenter_Factory(interactorProvider, mapCardImageProvider, cardStringProvider, navigationProvider, partnerUtilProvider, localyticsHandlerProvider, schedulerProvider);
  }

  public static HurricaneCardPresenter newInstance(HurricaneCardInteractor interactor,
      HurricaneCardImageProvider mapCardImageProvider, HurricaneCardStringProvider cardStringProvider,
      HurricaneNavigationProvider navigationProvider, PartnerUtil partnerUtil,
      LocalyticsHandler localyticsHandler, SchedulerProvider schedulerProvider) {
    // The arguments go straight to the HurricaneCardPresenter constructor in the same order get()
    // supplies them. Reordering either side would misroute any parameters that share a type.
    return new HurricaneCardPresenter(interactor, mapCardImageProvider, cardStringProvider, navigationProvider, partnerUtil, localyticsHandler, schedulerProvider);
  }
}
