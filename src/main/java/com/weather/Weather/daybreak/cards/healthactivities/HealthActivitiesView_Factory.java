/*
 * Builds HealthActivitiesView objects from an Android Context and a HealthActivitiesPresenter.
 * get() resolves both providers and hands them to newInstance, which calls the view constructor.
 */
package com.weather.Weather.daybreak.cards.healthactivities;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthActivitiesView_Factory implements Factory<HealthActivitiesView> {
    private final Provider<Context> contextProvider;
    private final Provider<HealthActivitiesPresenter> presenterProvider;

    public HealthActivitiesView_Factory(Provider<Context> contextProvider, Provider<HealthActivitiesPresenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    public HealthActivitiesView get() {
        // Resolving presenterProvider can construct a whole presenter with its eight dependencies.
        // Each new view may therefore come with a new presenter, depending on how that provider is
        // scoped.
        return newInstance(this.contextProvider.get(), this.presenterProvider.get());
    }

    public static HealthActivitiesView_Factory create(Provider<Context> contextProvider, Provider<HealthActivitiesPresenter> presenterProvider) {
        return new HealthActivitiesView_Factory(contextProvider, presenterProvider);
    }

    public static HealthActivitiesView newInstance(Context context, HealthActivitiesPresenter presenter) {
        return new HealthActivitiesView(context, presenter);
    }
}
