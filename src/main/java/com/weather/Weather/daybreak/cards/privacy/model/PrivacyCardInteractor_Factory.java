/*
 * Builds PrivacyCardInteractor objects from a single AdConfigRepo. get fetches the repository from
 * the stored provider and passes it to newInstance, which calls the interactor constructor.
 */
package com.weather.Weather.daybreak.cards.privacy.model;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyCardInteractor_Factory implements Factory<PrivacyCardInteractor> {
    /**
     * Holds a provider of AdConfigRepo; the adStateRepo name carries through to the parameter of
     * newInstance.
     */
    private final Provider<AdConfigRepo> adStateRepoProvider;

    public PrivacyCardInteractor_Factory(Provider<AdConfigRepo> adStateRepoProvider) {
        this.adStateRepoProvider = adStateRepoProvider;
    }

    @Override
    public PrivacyCardInteractor get() {
        return newInstance(adStateRepoProvider.get());
    }

    public static PrivacyCardInteractor_Factory create(Provider<AdConfigRepo> adStateRepoProvider) {
        return new PrivacyCardInteractor_Factory(adStateRepoProvider);
    }

    public static PrivacyCardInteractor newInstance(AdConfigRepo adStateRepo) {
        return new PrivacyCardInteractor(adStateRepo);
    }
}
