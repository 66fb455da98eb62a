/*
 * Builds the integrated ad presenter for injection. get() resolves a Lifecycle and an AdConfigRepo
 * from their providers and passes them, with the module, to providesIntegratedAdContractPresenter.
 * That method delegates to the module and forbids a null result.
 */
package com.weather.Weather.daybreak.cards.di;

import androidx.lifecycle.Lifecycle;

import com.weather.Weather.daybreak.IntegratedAdContract;
import com.weather.Weather.daybreak.model.ads.AdConfigRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardFeedDiModule_ProvidesIntegratedAdContractPresenterFactory implements Factory<IntegratedAdContract.Presenter> {
    private final CardFeedDiModule module;
    /**
     * Providers are resolved only inside get(), so building this factory creates neither the
     * Lifecycle nor the repo.
     */
    private final Provider<Lifecycle> lifecycleProvider;
    private final Provider<AdConfigRepo> adConfigRepoProvider;

    public CardFeedDiModule_ProvidesIntegratedAdContractPresenterFactory(CardFeedDiModule module, Provider<Lifecycle> lifecycleProvider, Provider<AdConfigRepo> adConfigRepoProvider) {
        this.module = module;
        this.lifecycleProvider = lifecycleProvider;
        this.adConfigRepoProvider = adConfigRepoProvider;
    }

    @Override
    public IntegratedAdContract.Presenter get() {
        return providesIntegratedAdContractPresenter(module, lifecycleProvider.get(), adConfigRepoProvider.get());
    }
    public static IntegratedAdContract.Presenter providesIntegratedAdContractPresenter(CardFeedDiModule cardFeedDiModule, Lifecycle lifecycle, AdConfigRepo adConfigRepo) {
        // A null presenter from the module throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(cardFeedDiModule.providesIntegratedAdContractPresenter(lifecycle, adConfigRepo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
