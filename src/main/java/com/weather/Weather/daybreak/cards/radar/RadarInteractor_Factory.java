/*
 * Builds RadarInteractor objects from an AdConfigRepo, a TwcBus and a LocationManager. get
 * resolves the three providers in that order and passes the results to newInstance, which calls
 * the interactor constructor, giving a new interactor per call.
 */
package com.weather.Weather.daybreak.cards.radar;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;
import com.weather.Weather.locations.LocationManager;
import com.weather.dal2.system.TwcBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarInteractor_Factory implements Factory<RadarInteractor> {
    private final Provider<AdConfigRepo> adConfigRepoProvider;
    /**
     * Provider of the TwcBus that newInstance passes as the bus argument.
     */
    private final Provider<TwcBus> busProvider;
    private final Provider<LocationManager> locationManagerProvider;

    public RadarInteractor_Factory(Provider<AdConfigRepo> adConfigRepoProvider, Provider<TwcBus> busProvider, Provider<LocationManager> locationManagerProvider) {
        this.adConfigRepoProvider = adConfigRepoProvider;
        this.busProvider = busProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

    @Override
    public RadarInteractor get() {
        // Nothing is cached here, so two get calls build two interactors even if the providers
        // return shared dependencies.
        return newInstance(adConfigRepoProvider.get(), busProvider.get(), locationManagerProvider.get());
    }

    public static RadarInteractor_Factory create(Provider<AdConfigRepo> adConfigRepoProvider, Provider<TwcBus> busProvider, Provider<LocationManager> locationManagerProvider) {
        return new RadarInteractor_Factory(adConfigRepoProvider, busProvider, locationManagerProvider);
    }

    public static RadarInteractor newInstance(AdConfigRepo adConfigRepo, TwcBus bus, LocationManager locationManager) {
        return new RadarInteractor(adConfigRepo, bus, locationManager);
    }
}
