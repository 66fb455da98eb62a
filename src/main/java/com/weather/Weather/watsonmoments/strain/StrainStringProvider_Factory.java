/*
 * Creates StrainStringProvider objects from a single AirlockManager provider, waiting until get()
 * is called to look up that manager.
 */
package com.weather.Weather.watsonmoments.strain;

import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class StrainStringProvider_Factory implements Factory<StrainStringProvider> {
    private final Provider<AirlockManager> airlockManagerProvider;

    public StrainStringProvider_Factory(Provider<AirlockManager> airlockManagerProvider) {  
        this.airlockManagerProvider = airlockManagerProvider;
    }

    @Override
    public StrainStringProvider get() {  
        // Builds a fresh StrainStringProvider on every call, around whatever AirlockManager the
        // provider returns at that moment.
        return new StrainStringProvider(airlockManagerProvider.get());
      }

    public static Factory<StrainStringProvider> create(Provider<AirlockManager> airlockManagerProvider) {  
        return new StrainStringProvider_Factory(airlockManagerProvider);
    }
}
