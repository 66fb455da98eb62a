/*
 * Builds AirQualityCardPresenter objects for dependency injection. It holds one Provider for each
 * of the seven constructor arguments and pulls a value from each whenever get() is called. The
 * static create method builds a factory from the seven providers. get resolves them in constructor
 * order and calls the constructor, while newInstance skips the providers and takes values that are
 * already resolved. The only state is the seven final provider references set once in the
 * constructor.
 */
package com.weather.Weather.daybreak.cards.airquality;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.daybreak.util.ResourceLookupUtil;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirQualityCardPresenter_Factory implements Factory<AirQualityCardPresenter> {
  private final Provider<AirQualityInteractor> interactorProvider;

  private final Provider<ResourceLookupUtil> resourceProvider;

  private final Provider<AirQualityStringProvider> stringProvider;

  private final Provider<AirQualityScalePresenter> airQualityScalePresenterProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AirQualityCardPresenter_Factory(
      Provider<AirQualityInteractor> interactorProvider,
      Provider<ResourceLookupUtil> resourceProvider,
      Provider<AirQualityStringProvider> stringProvider,
      Provider<AirQualityScalePresenter> airQualityScalePresenterProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.interactorProvider = interactorProvider;
    this.resourceProvider = resourceProvider;
    this.stringProvider = stringProvider;
    this.airQualityScalePresenterProvider = airQualityScalePresenterProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AirQualityCardPresenter get() {
    // Every call builds a new presenter, and the seven dependencies are shared between presenters
    // only if a provider hands back the same object. The providers are queried in the same order
    // as the constructor parameters. If a constructor parameter is added or moved, this call,
    // create, newInstance and the constructor have to change together.
    return new AirQualityCardPresenter(
        interactorProvider.get(),
        resourceProvider.get(),
        stringProvider.get(),
        airQualityScalePresenterProvider.get(),
        localyticsHandlerProvider.get(),
        partnerUtilProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Only stores the seven providers and resolves none of them. A provider that fails therefore
   * fails on a later get() call, not here.
   */
  public static AirQualityCardPresenter_Factory create(
      Provider<AirQualityInteractor> interactorProvider,
      Provider<ResourceLookupUtil> resourceProvider,
      Provider<AirQualityStringProvider> stringProvider,
      Provider<AirQualityScalePresenter> airQualityScalePresenterProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AirQualityCardPresenter_Factory(
        interactorProvider,
        resourceProvider,
        stringProvider,
        airQualityScalePresenterProvider,
        localyticsHandlerProvider,
        partnerUtilProvider,
        schedulerProvider);
  }

  /** Proxies {@link AirQualityCardPresenter#AirQualityCardPresenter} */
  public static AirQualityCardPresenter newInstance(
      AirQualityInteractor interactor,
      ResourceLookupUtil resourceLookupUtil,
      AirQualityStringProvider airQualityStringProvider,
      AirQualityScalePresenter airQualityScalePresenter,
      LocalyticsHandler localyticsHandler,
      PartnerUtil partnerUtil,
      SchedulerProvider schedulerProvider) {
    // Passes the ready-made dependencies straight through in constructor order and never touches a
    // provider.
    return new AirQualityCardPresenter(
        interactor,
        resourceLookupUtil,
        airQualityStringProvider,
        airQualityScalePresenter,
        localyticsHandler,
        partnerUtil,
        schedulerProvider);
  }
}
