/*
 * Creates PlanningMomentsView objects. get pulls an Android Context and a presenter typed as
 * PlanningMomentsMvpContract.Presenter from its providers and passes them to newInstance, which
 * calls the view constructor.
 */
package com.weather.Weather.daybreak.cards.planningmoments;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanningMomentsView_Factory implements Factory<PlanningMomentsView> {
    private final Provider<Context> contextProvider;
    /**
     * Typed by the contract interface rather than a concrete class, so the view receives whatever
     * binding satisfies that interface.
     */
    private final Provider<PlanningMomentsMvpContract.Presenter> presenterProvider;

    public PlanningMomentsView_Factory(Provider<Context> contextProvider, Provider<PlanningMomentsMvpContract.Presenter> presenterProvider) {
        this.contextProvider = contextProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public PlanningMomentsView get() {
        return newInstance(contextProvider.get(), presenterProvider.get());
    }

    public static PlanningMomentsView_Factory create(Provider<Context> contextProvider, Provider<PlanningMomentsMvpContract.Presenter> presenterProvider) {
        return new PlanningMomentsView_Factory(contextProvider, presenterProvider);
    }

    public static PlanningMomentsView newInstance(Context context, PlanningMomentsMvpContract.Presenter presenter) {
        return new PlanningMomentsView(context, presenter);
    }
}
