/*
 * Builds HealthActivitiesPresenter from eight dependencies: the interactor, the string and
 * resource providers, a TideModelProvider, the analytics handler, the partner utility, the
 * scheduler provider and the weather data manager. get() resolves all eight providers on every
 * call and passes them to newInstance, which calls the presenter constructor in the same order.
 * create() wraps the providers without resolving any of them, so building the factory constructs
 * no dependency until get() runs.
 */
package com.weather.Weather.daybreak.cards.healthactivities;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.facade.WeatherDataManager;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthActivitiesPresenter_Factory implements Factory<HealthActivitiesPresenter> {
    /**
     * The fields are declared in a different order from the constructor parameters, and only the
     * positional order matters. The constructor, create(), get() and newInstance all agree on it:
     * interactor, strings, resources, tides, analytics, partner, schedulers, weather data.
     */
    private final Provider<HealthActivitiesInteractor> interactorProvider;
    private final Provider<LocalyticsHandler> localyticsHandlerProvider;
    private final Provider<HealthActivitiesResourceProvider> resourceProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<PartnerUtil> partnerUtilProvider;
    private final Provider<HealthActivitiesStringProvider> stringProvider;
    private final Provider<TideModelProvider> tideModelProvider;
    private final Provider<WeatherDataManager> weatherDataManagerProvider;

    /**
     * All eight parameter types differ, so a misordered argument fails to compile rather than
     * wiring the wrong object. When adding a dependency, update the field, this constructor,
     * create(), get() and newInstance together.
     */
    public HealthActivitiesPresenter_Factory(Provider<HealthActivitiesInteractor> interactorProvider,
                                             Provider<HealthActivitiesStringProvider> stringProvider,
                                             Provider<HealthActivitiesResourceProvider> resourceProvider,
                                             Provider<TideModelProvider> tideModelProvider,
                                             Provider<LocalyticsHandler> localyticsHandlerProvider,
                                             Provider<PartnerUtil> partnerUtilProvider,
                                             Provider<SchedulerProvider> schedulerProvider,
                                             Provider<WeatherDataManager> weatherDataManagerProvider) {
        this.interactorProvider = interactorProvider;
        this.stringProvider = stringProvider;
        this.resourceProvider = resourceProvider;
        this.tideModelProvider = tideModelProvider;
        this.localyticsHandlerProvider = localyticsHandlerProvider;
        this.partnerUtilProvider = partnerUtilProvider;
        this.schedulerProvider = schedulerProvider;
        this.weatherDataManagerProvider = weatherDataManagerProvider;
    }

    public HealthActivitiesPresenter get() {
        // Each call resolves every provider, including the interactor and the chain beneath it. A
        // new presenter therefore receives whatever instances those providers hand out, and
        // nothing here keeps a presenter between calls.
        return newInstance(this.interactorProvider.get(), this.stringProvider.get(), this.resourceProvider.get(), this.tideModelProvider.get(), this.localyticsHandlerProvider.get(), this.partnerUtilProvider.get(), this.schedulerProvider.get(), this.weatherDataManagerProvider.get());
    }

    public static HealthActivitiesPresenter_Factory create(Provider<HealthActivitiesInteractor> interactorProvider,
                                                           Provider<HealthActivitiesStringProvider> stringProvider,
                                                           Provider<HealthActivitiesResourceProvider> resourceProvider, Provider<TideModelProvider> tideModelProvider, Provider<LocalyticsHandler> localyticsHandlerProvider,
                                                           Provider<PartnerUtil> partnerUtilProvider,
                                                           Provider<SchedulerProvider> schedulerProvider,
                                                           Provider<WeatherDataManager> weatherDataManagerProvider) {
        return new HealthActivitiesPresenter_Factory(interactorProvider, stringProvider, resourceProvider, tideModelProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider, weatherDataManagerProvider);
    }

    /**
     * This static path skips providers entirely, for callers that already hold all eight objects.
     * It still returns a new presenter on every call.
     */
    public static HealthActivitiesPresenter newInstance(HealthActivitiesInteractor interactor,
                                                        HealthActivitiesStringProvider stringProvider,
                                                        HealthActivitiesResourceProvider resourceProvider,
                                                        TideModelProvider tideModelProvider,
                                                        LocalyticsHandler localyticsHandler,
                                                        PartnerUtil partnerUtil,
                                                        SchedulerProvider schedulerProvider,
                                                        WeatherDataManager weatherDataManager) {
        return new HealthActivitiesPresenter(interactor, stringProvider, resourceProvider, tideModelProvider, localyticsHandler, partnerUtil, schedulerProvider, weatherDataManager);
    }
}
