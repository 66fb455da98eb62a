/*
 * Creates HealthActivitiesStringProvider objects from a StringLookupUtil and an AirlockManager.
 * get() resolves both providers, the lookup utility first, and passes them to newInstance, which
 * calls the constructor. create() just wraps the two providers.
 */
package com.weather.Weather.daybreak.cards.healthactivities;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthActivitiesStringProvider_Factory implements Factory<HealthActivitiesStringProvider> {
    private final Provider<StringLookupUtil> lookupUtilProvider;
    /**
     * The AirlockManager is taken directly as the library type, unlike the config handler factory,
     * which depends on AirlockManagerInteractor.
     */
    private final Provider<AirlockManager> airlockManagerProvider;

    public HealthActivitiesStringProvider_Factory(Provider<StringLookupUtil> lookupUtilProvider,
                                                  Provider<AirlockManager> airlockManagerProvider) {
        this.lookupUtilProvider = lookupUtilProvider;
        this.airlockManagerProvider = airlockManagerProvider;
    }

    public HealthActivitiesStringProvider get() {
        return newInstance(this.lookupUtilProvider.get(), this.airlockManagerProvider.get());
    }

    public static HealthActivitiesStringProvider_Factory create(Provider<StringLookupUtil> lookupUtilProvider, Provider<AirlockManager> airlockManagerProvider) {
        return new HealthActivitiesStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
    }

    /**
     * Returns a new string provider on every call and does no null check on either argument.
     */
    public static HealthActivitiesStringProvider newInstance(StringLookupUtil lookupUtil, AirlockManager airlockManager) {
        return new HealthActivitiesStringProvider(lookupUtil, airlockManager);
    }
}
