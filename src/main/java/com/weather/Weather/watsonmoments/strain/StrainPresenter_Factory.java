/*
 * Supplies StrainPresenter objects to the injector. It keeps four Provider references and resolves
 * them only when get() is called. One of these is a StrainInteractor provider, so building a
 * presenter also asks that provider for an interactor along with the strings, location and
 * analytics dependencies.
 */
package com.weather.Weather.watsonmoments.strain;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.locations.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class StrainPresenter_Factory implements Factory<StrainPresenter> {
    private final Provider<StrainStringProvider> stringProvider;

    private final Provider<LocationManager> locationManagerProvider;

    private final Provider<StrainInteractor> interactorProvider;

    private final Provider<LocalyticsHandler> localyticsHandlerProvider;

    public StrainPresenter_Factory(Provider<StrainStringProvider> stringProvider,
            Provider<LocationManager> locationManagerProvider,
            Provider<StrainInteractor> interactorProvider,
            Provider<LocalyticsHandler> localyticsHandlerProvider) {  
        this.stringProvider = stringProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.interactorProvider = interactorProvider;
        this.localyticsHandlerProvider = localyticsHandlerProvider;
    }

    @Override
    public StrainPresenter get() {  
        // Each call pulls from all four providers and constructs a new presenter. The argument
        // order (strings, location manager, interactor, analytics handler) must match
        // StrainPresenter's constructor.
        return new StrainPresenter(stringProvider.get(), locationManagerProvider.get(), interactorProvider.get(), localyticsHandlerProvider.get());
      }

    public static Factory<StrainPresenter> create(Provider<StrainStringProvider> stringProvider, Provider<LocationManager> locationManagerProvider, Provider<StrainInteractor> interactorProvider, Provider<LocalyticsHandler> localyticsHandlerProvider) {  
        // Only stores the providers and calls none of them, so no dependency is resolved until
        // get().
        return new StrainPresenter_Factory(stringProvider, locationManagerProvider, interactorProvider, localyticsHandlerProvider);
    }

}
