/*
 * Creates RadarStringProvider objects from a StringLookupUtil. get fetches the lookup utility from
 * the stored provider and passes it to newInstance, which calls the constructor.
 */
package com.weather.Weather.daybreak.cards.radar;

import com.weather.Weather.daybreak.util.StringLookupUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarStringProvider_Factory implements Factory<RadarStringProvider> {
    private final Provider<StringLookupUtil> lookupUtilProvider;

    public RadarStringProvider_Factory(Provider<StringLookupUtil> lookupUtilProvider) {
        this.lookupUtilProvider = lookupUtilProvider;
    }

    @Override
    public RadarStringProvider get() {
        // A new string provider is made on every call, and nothing is cached in this factory.
        return newInstance(lookupUtilProvider.get());
    }

    public static RadarStringProvider_Factory create(Provider<StringLookupUtil> lookupUtilProvider) {
        return new RadarStringProvider_Factory(lookupUtilProvider);
    }

    public static RadarStringProvider newInstance(StringLookupUtil lookupUtil) {
        return new RadarStringProvider(lookupUtil);
    }
}
