/*
 * Builds AirQualityCardPresenter instances for Dagger's dependency graph. The factory stores seven
 * providers when it is constructed and holds no presenter of its own. Each get() call pulls one
 * value from every provider and passes them to newInstance, which calls the presenter's
 * constructor. create wraps a set of providers in a new factory, and newInstance lets a caller
 * that already holds all seven dependencies build a presenter without any providers.
 */
package com.weather.Weather.daybreak.feed.cards.airquality;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.Weather.util.ResourceLookupUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirQualityCardPresenter_Factory implements Factory<AirQualityCardPresenter> {
  /**
   * The factory keeps providers rather than resolved values, so each dependency is fetched only
   * when get() runs, not when the factory is built.
   */
  private final Provider<AirQualityCardInteractor> interactorProvider;

  private final Provider<ResourceLookupUtil> resourceProvider;

  private final Provider<AirQualityStringProvider> stringProvider;

  private final Provider<AirQualityScalePresenter> airQualityScalePresenterProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AirQualityCardPresenter_Factory(Provider<AirQualityCardInteractor> interactorProvider,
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
    // Every call builds a new presenter. The arguments can still be shared between presenters if
    // their provider bindings are scoped. The providers are queried left to right in the order of
    // the constructor's parameters.
    return newInstance(interactorProvider.get(), resourceProvider.get(), stringProvider.get(), airQualityScalePresenterProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get());
  }

  public static AirQualityCardPresenter_Factory create(
      Provider<AirQualityCardInteractor> interactorProvider,
      Provider<ResourceLookupUtil> resourceProvider,
      Provider<AirQualityStringProvider> stringProvider,
      Provider<AirQualityScalePresenter> airQualityScalePresenterProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Does the same as the public constructor; the static form gives graph wiring code one call to
    // obtain the factory.
    return new AirQualityCardPresenter_Factory(interactorProvider, resourceProvider, stringProvider, airQualityScalePresenterProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider);
  }

  public static AirQualityCardPresenter newInstance(AirQualityCardInteractor interactor,
      ResourceLookupUtil resourceLookupUtil, AirQualityStringProvider stringProvider,
      AirQualityScalePresenter airQualityScalePresenter, LocalyticsHandler localyticsHandler,
      PartnerUtil partnerUtil, SchedulerProvider schedulerProvider) {
    // Resolves nothing lazily: the caller must supply every dependency, in the same order that
    // get() passes them.
    return new AirQualityCardPresenter(interactor, resourceLookupUtil, stringProvider, airQualityScalePresenter, localyticsHandler, partnerUtil, schedulerProvider);
  }
}
