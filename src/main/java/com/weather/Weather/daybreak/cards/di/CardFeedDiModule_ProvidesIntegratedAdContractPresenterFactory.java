package com.weather.Weather.daybreak.cards.di;

import androidx.lifecycle.Lifecycle;

import com.weather.Weather.daybreak.IntegratedAdContract;
import com.weather.Weather.daybreak.model.ads.AdConfigRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardFeedDiModule_ProvidesIntegratedAdContractPresenterFactory implements Factory<IntegratedAdContract.Presenter> {
    /**
     * Hands the lifecycle and ad config repo to the module; a null presenter throws a
     * NullPointerException here rather than reaching injection sites.
     */
    public static IntegratedAdContract.Presenter providesIntegratedAdContractPresenter(CardFeedDiModule cardFeedDiModule, Lifecycle lifecycle, AdConfigRepo adConfigRepo) {
        return Preconditions.checkNotNull(cardFeedDiModule.providesIntegratedAdContractPresenter(lifecycle, adConfigRepo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
