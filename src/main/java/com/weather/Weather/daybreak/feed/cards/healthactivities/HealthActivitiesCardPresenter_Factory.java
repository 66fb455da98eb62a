/*
 * Builds HealthActivitiesCardPresenter instances for Dagger. It has the widest set of dependencies
 * of the card factories in this package: nine providers, covering an interactor, string and
 * resource providers, a tide model provider, analytics, partner data, schedulers, weather data and
 * locations. Each get() resolves all nine in a fixed order and hands them to newInstance, which
 * calls the presenter's constructor. create builds a factory from the same nine providers, and
 * newInstance can be called directly when the dependencies are already in hand.
 */
package com.weather.Weather.daybreak.feed.cards.healthactivities;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.facade.WeatherDataManager;
import com.weather.Weather.locations.LocationManager;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthActivitiesCardPresenter_Factory implements Factory<HealthActivitiesCardPresenter> {
  /**
   * The interactor comes from its own provider, so this factory does not control how the
   * interactor is built or whether it is shared.
   */
  private final Provider<HealthActivitiesInteractor> interactorProvider;

  private final Provider<HealthActivitiesStringProvider> stringProvider;

  private final Provider<HealthActivitiesResourceProvider> resourceProvider;

  /**
   * Note the layering: this field is a provider of TideModelProvider, so get() unwraps one level
   * and passes the TideModelProvider object itself to the presenter.
   */
  private final Provider<TideModelProvider> tideModelProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<PartnerUtil> partnerUtilProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The weather data manager and location manager come last in every argument list here, after the
   * scheduler provider.
   */
  private final Provider<WeatherDataManager> weatherDataManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public HealthActivitiesCardPresenter_Factory(
      Provider<HealthActivitiesInteractor> interactorProvider,
      Provider<HealthActivitiesStringProvider> stringProvider,
      Provider<HealthActivitiesResourceProvider> resourceProvider,
      Provider<TideModelProvider> tideModelProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<WeatherDataManager> weatherDataManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.interactorProvider = interactorProvider;
    this.stringProvider = stringProvider;
    this.resourceProvider = resourceProvider;
    this.tideModelProvider = tideModelProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.partnerUtilProvider = partnerUtilProvider;
    this.schedulerProvider = schedulerProvider;
    this.weatherDataManagerProvider = weatherDataManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public HealthActivitiesCardPresenter get() {
    // Calls get() on all nine providers on every invocation and builds a fresh presenter. If any
    // provider fails, no presenter is created, because newInstance runs only after every argument
    // has been evaluated.
    return newInstance(interactorProvider.get(), stringProvider.get(), resourceProvider.get(), tideModelProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get(), weatherDataManagerProvider.get(), locationManagerProvider.get());
  }

  public static HealthActivitiesCardPresenter_Factory create(
      Provider<HealthActivitiesInteractor> interactorProvider,
      Provider<HealthActivitiesStringProvider> stringProvider,
      Provider<HealthActivitiesResourceProvider> resourceProvider,
      Provider<TideModelProvider> tideModelProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<WeatherDataManager> weatherDataManagerProvider,
      Provider<LocationManager> locationManagerProvider) {
    // Passes the providers straight to the constructor, in the same order as its parameters.
    return new HealthActivitiesCardPresenter_Factory(interactorProvider, stringProvider, resourceProvider, tideModelProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider, weatherDataManagerProvider, locationManagerProvider);
  }

  public static HealthActivitiesCardPresenter newInstance(
      HealthActivitiesInteractor interactor, HealthActivitiesStringProvider stringProvider,
      HealthActivitiesResourceProvider resourceProvider, TideModelProvider tideModelProvider,
      LocalyticsHandler localyticsHandler, PartnerUtil partnerUtil,
      SchedulerProvider schedulerProvider, WeatherDataManager weatherDataManager,
      LocationManager locationManager) {
    // The argument order must match get() and the presenter's constructor exactly; keeping these
    // three lists aligned is the main rule when changing the dependencies.
    return new HealthActivitiesCardPresenter(interactor, stringProvider, resourceProvider, tideModelProvider, localyticsHandler, partnerUtil, schedulerProvider, weatherDataManager, locationManager);
  }
}
