/*
 * Supplies TideModelProvider objects, which need no dependencies, through one shared factory
 * instance.
 */
package com.weather.Weather.daybreak.cards.healthactivities;

import dagger.internal.Factory;

public final class TideModelProvider_Factory implements Factory<TideModelProvider> {

    /**
     * The holder class defers creating the shared factory until create() first touches it. JVM
     * class initialization runs that creation only once, even under concurrent calls.
     */
    private static final class InstanceHolder {
        private static final TideModelProvider_Factory INSTANCE = new TideModelProvider_Factory();
    }

    public TideModelProvider get() {
        return newInstance();
    }

    public static TideModelProvider_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TideModelProvider newInstance() {
        // The factory is shared, but each call still returns a new TideModelProvider.
        return new TideModelProvider();
    }
}
