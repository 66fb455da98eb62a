/*
 * Creates PrivacyCardStringProvider objects whose only dependency is an AirlockManager from the
 * airlock SDK. get fetches the manager from the stored provider and passes it to newInstance,
 * which calls the constructor.
 */
package com.weather.Weather.daybreak.cards.privacy;

import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyCardStringProvider_Factory implements Factory<PrivacyCardStringProvider> {
    private final Provider<AirlockManager> airlockManagerProvider;

    public PrivacyCardStringProvider_Factory(Provider<AirlockManager> airlockManagerProvider) {
        this.airlockManagerProvider = airlockManagerProvider;
    }

    @Override
    public PrivacyCardStringProvider get() {
        // A new string provider is constructed on every call, and the manager comes from whatever
        // binding backs the provider.
        return newInstance(airlockManagerProvider.get());
    }

    public static PrivacyCardStringProvider_Factory create(Provider<AirlockManager> airlockManagerProvider) {
        return new PrivacyCardStringProvider_Factory(airlockManagerProvider);
    }

    public static PrivacyCardStringProvider newInstance(AirlockManager airlockManager) {
        return new PrivacyCardStringProvider(airlockManager);
    }
}
