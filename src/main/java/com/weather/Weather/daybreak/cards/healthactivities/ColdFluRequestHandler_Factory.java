/*
 * Creates ColdFluRequestHandler instances from four dependencies: a health-activities config
 * handler, a privacy manager, a location manager and a request manager. get() resolves each
 * provider once per call and passes the values to newInstance, which calls the constructor
 * directly. create() is the static entry point that wraps the providers without resolving them.
 */
package com.weather.Weather.daybreak.cards.healthactivities;

import com.weather.Weather.locations.LocationManager;
import com.weather.dal2.weatherconnections.RequestManager;
import com.weather.privacy.manager.PrivacyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColdFluRequestHandler_Factory implements Factory<ColdFluRequestHandler> {
    private final Provider<HealthActivitiesConfigHandler> configHandlerProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<PrivacyManager> privacyManagerProvider;
    private final Provider<RequestManager> requestManagerProvider;

    /**
     * The parameters run config, privacy, location, request, which differs from the field
     * declaration order. Callers passing providers by position must follow this parameter order,
     * not the order of the fields.
     */
    public ColdFluRequestHandler_Factory(Provider<HealthActivitiesConfigHandler> configHandlerProvider, Provider<PrivacyManager> privacyManagerProvider, Provider<LocationManager> locationManagerProvider, Provider<RequestManager> requestManagerProvider) {
        this.configHandlerProvider = configHandlerProvider;
        this.privacyManagerProvider = privacyManagerProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.requestManagerProvider = requestManagerProvider;
    }

    public ColdFluRequestHandler get() {
        // Every call resolves all four providers and returns a new handler, so repeated calls do
        // not share a handler.
        return newInstance(this.configHandlerProvider.get(), this.privacyManagerProvider.get(), this.locationManagerProvider.get(), this.requestManagerProvider.get());
    }

    public static ColdFluRequestHandler_Factory create(Provider<HealthActivitiesConfigHandler> configHandlerProvider, Provider<PrivacyManager> privacyManagerProvider, Provider<LocationManager> locationManagerProvider, Provider<RequestManager> requestManagerProvider) {
        return new ColdFluRequestHandler_Factory(configHandlerProvider, privacyManagerProvider, locationManagerProvider, requestManagerProvider);
    }

    /**
     * The argument order matches the ColdFluRequestHandler constructor. Because all four types
     * differ, swapping two arguments fails to compile instead of wiring the wrong object.
     */
    public static ColdFluRequestHandler newInstance(HealthActivitiesConfigHandler configHandler, PrivacyManager privacyManager, LocationManager locationManager, RequestManager requestManager) {
        return new ColdFluRequestHandler(configHandler, privacyManager, locationManager, requestManager);
    }
}
