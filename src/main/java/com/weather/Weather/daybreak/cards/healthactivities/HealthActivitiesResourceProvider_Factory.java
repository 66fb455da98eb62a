/*
 * Produces HealthActivitiesResourceProvider objects backed by an AndroidResourceLookupUtil. get()
 * resolves the lookup utility and passes it to newInstance, which calls the constructor, and
 * create() wraps the provider.
 */
package com.weather.Weather.daybreak.cards.healthactivities;

import com.weather.Weather.daybreak.util.AndroidResourceLookupUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthActivitiesResourceProvider_Factory implements Factory<HealthActivitiesResourceProvider> {
    /**
     * Despite its name, this field supplies an AndroidResourceLookupUtil, not the
     * HealthActivitiesResourceProvider that this factory produces.
     */
    private final Provider<AndroidResourceLookupUtil> resourceProvider;

    public HealthActivitiesResourceProvider_Factory(Provider<AndroidResourceLookupUtil> resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public HealthActivitiesResourceProvider get() {
        // Each call resolves the lookup utility again and returns a new resource provider.
        return newInstance(this.resourceProvider.get());
    }

    public static HealthActivitiesResourceProvider_Factory create(Provider<AndroidResourceLookupUtil> resourceProvider) {
        return new HealthActivitiesResourceProvider_Factory(resourceProvider);
    }

    public static HealthActivitiesResourceProvider newInstance(AndroidResourceLookupUtil androidResourceLookupUtil) {
        return new HealthActivitiesResourceProvider(androidResourceLookupUtil);
    }
}
