/*
 * Produces RadarView objects from an Android Context and a RadarPresenter. get pulls one of each
 * from the stored providers and passes them to newInstance, which calls the view constructor.
 */
package com.weather.Weather.daybreak.cards.radar;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RadarView_Factory implements Factory<RadarView> {
    private final Provider<Context> contextProvider;
    /**
     * Typed as the concrete RadarPresenter class rather than a contract interface.
     */
    private final Provider<RadarPresenter> presenterProvider;

    public RadarView_Factory(Provider<Context> contextProvider, Provider<RadarPresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public RadarView get() {
        // The Context is resolved before the presenter, matching the constructor's parameter
        // order.
        return newInstance(contextProvider.get(), presenterProvider.get());
    }

    public static RadarView_Factory create(Provider<Context> contextProvider, Provider<RadarPresenter> presenterProvider) {
        return new RadarView_Factory(contextProvider, presenterProvider);
    }

    public static RadarView newInstance(Context context, RadarPresenter presenter) {
        return new RadarView(context, presenter);
    }
}
