/*
 * Supplies PlanningMomentsPresenter objects from five Provider sources, one per constructor
 * argument. The static create wraps the providers, and each later get call resolves all five in
 * field order and hands them to newInstance. newInstance calls the presenter's constructor
 * directly, so every get returns a new presenter. newInstance can also be called with ready
 * objects when no providers are at hand.
 */
package com.weather.Weather.daybreak.cards.planningmoments;

import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.daybreak.DaybreakGradientProvider;
import com.weather.Weather.daybreak.cards.base.SchedulerProvider;
import com.weather.Weather.partner.PartnerUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanningMomentsPresenter_Factory implements Factory<PlanningMomentsPresenter> {
    private final Provider<PlanningMomentsInteractor> interactorProvider;
    private final Provider<DaybreakGradientProvider> gradientProvider;
    private final Provider<LocalyticsHandler> localyticsHandlerProvider;
    private final Provider<PartnerUtil> partnerUtilProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public PlanningMomentsPresenter_Factory(Provider<PlanningMomentsInteractor> interactorProvider, Provider<DaybreakGradientProvider> gradientProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider) {
        this.interactorProvider = interactorProvider;
        this.gradientProvider = gradientProvider;
        this.localyticsHandlerProvider = localyticsHandlerProvider;
        this.partnerUtilProvider = partnerUtilProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public PlanningMomentsPresenter get() {
        // Each provider is queried once per get call, left to right: interactor, gradient,
        // analytics handler, partner utility, then scheduler. An exception from any of them
        // propagates out, and the providers after it are not asked.
        return newInstance(interactorProvider.get(), gradientProvider.get(), localyticsHandlerProvider.get(), partnerUtilProvider.get(), schedulerProvider.get());
    }

    public static PlanningMomentsPresenter_Factory create(Provider<PlanningMomentsInteractor> interactorProvider, Provider<DaybreakGradientProvider> gradientProvider, Provider<LocalyticsHandler> localyticsHandlerProvider, Provider<PartnerUtil> partnerUtilProvider, Provider<SchedulerProvider> schedulerProvider) {
        return new PlanningMomentsPresenter_Factory(interactorProvider, gradientProvider, localyticsHandlerProvider, partnerUtilProvider, schedulerProvider);
    }

    /**
     * Performs no null checks; whatever is passed reaches the constructor as is.
     */
    public static PlanningMomentsPresenter newInstance(PlanningMomentsInteractor interactor, DaybreakGradientProvider gradientProvider, LocalyticsHandler localyticsHandler, PartnerUtil partnerUtil, SchedulerProvider schedulerProvider) {
        return new PlanningMomentsPresenter(interactor, gradientProvider, localyticsHandler, partnerUtil, schedulerProvider);
    }
}
