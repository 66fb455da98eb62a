/*
 * Builds PlanningMomentsInteractor objects on demand from two Provider sources. create wraps the
 * providers in a factory, and each get call pulls one AdConfigRepo and one
 * AirlockManagerInteractor from them and passes both to newInstance, which calls the constructor.
 */
package com.weather.Weather.daybreak.cards.planningmoments;

import com.weather.Weather.airlock.AirlockManagerInteractor;
import com.weather.Weather.daybreak.model.ads.AdConfigRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanningMomentsInteractor_Factory implements Factory<PlanningMomentsInteractor> {
    private final Provider<AdConfigRepo> adConfigRepoProvider;
    private final Provider<AirlockManagerInteractor> configurationStreamProvider;

    public PlanningMomentsInteractor_Factory(Provider<AdConfigRepo> adConfigRepoProvider, Provider<AirlockManagerInteractor> configurationStreamProvider) {
        this.adConfigRepoProvider = adConfigRepoProvider;
        this.configurationStreamProvider = configurationStreamProvider;
    }

    @Override
    public PlanningMomentsInteractor get() {
        // Arguments are evaluated left to right, so the ad config provider is asked before the
        // configuration provider, and each call builds a new interactor.
        return newInstance(adConfigRepoProvider.get(), configurationStreamProvider.get());
    }

    public static PlanningMomentsInteractor_Factory create(Provider<AdConfigRepo> adConfigRepoProvider, Provider<AirlockManagerInteractor> configurationStreamProvider) {
        return new PlanningMomentsInteractor_Factory(adConfigRepoProvider, configurationStreamProvider);
    }

    /**
     * Lets callers build an interactor from ready objects without providers; nothing here checks
     * the arguments for null.
     */
    public static PlanningMomentsInteractor newInstance(AdConfigRepo adConfigRepo, AirlockManagerInteractor configurationStream) {
        return new PlanningMomentsInteractor(adConfigRepo, configurationStream);
    }
}
