/*
 * Creates RadarMapProvider objects from one AirlockFeatureFactory. get fetches it from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.weather.Weather.daybreak.cards.radar;

import com.weather.Weather.airlock.AirlockFeatureFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarMapProvider_Factory implements Factory<RadarMapProvider> {
    private final Provider<AirlockFeatureFactory> featureFactoryProvider;

    public RadarMapProvider_Factory(Provider<AirlockFeatureFactory> featureFactoryProvider) {
        this.featureFactoryProvider = featureFactoryProvider;
    }

    @Override
    public RadarMapProvider get() {
        // Each call constructs a new map provider, and the feature factory instance comes from
        // whatever binds this provider.
        return newInstance(featureFactoryProvider.get());
    }

    public static RadarMapProvider_Factory create(Provider<AirlockFeatureFactory> featureFactoryProvider) {
        return new RadarMapProvider_Factory(featureFactoryProvider);
    }

    public static RadarMapProvider newInstance(AirlockFeatureFactory featureFactory) {
        return new RadarMapProvider(featureFactory);
    }
}
