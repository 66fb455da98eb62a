/*
 * Supplies the integrated ad view to the injection graph. get() pulls a Context, a CardFeed and a
 * Lifecycle from their providers and hands them, with the module, to the static
 * provideIntegratedAdView. That helper calls the module's method of the same name and rejects a
 * null result.
 */
package com.weather.Weather.daybreak.cards.di;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.weather.Weather.daybreak.CardFeed;
import com.weather.Weather.daybreak.IntegratedAdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardFeedDiModule_ProvideIntegratedAdViewFactory implements Factory<IntegratedAdContract.View> {
    private final CardFeedDiModule module;
    private final Provider<Context> contextProvider;
    private final Provider<CardFeed> cardFeedProvider;
    private final Provider<Lifecycle> lifecycleProvider;

    public CardFeedDiModule_ProvideIntegratedAdViewFactory(CardFeedDiModule module, Provider<Context> contextProvider, Provider<CardFeed> cardFeedProvider, Provider<Lifecycle> lifecycleProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cardFeedProvider = cardFeedProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public IntegratedAdContract.View get() {
        // Each call fetches fresh values from all three providers and builds the view again, so
        // this factory holds no view between calls.
        return provideIntegratedAdView(module, contextProvider.get(), cardFeedProvider.get(), lifecycleProvider.get());
    }
    public static IntegratedAdContract.View provideIntegratedAdView(CardFeedDiModule cardFeedDiModule, Context context, CardFeed cardFeed, Lifecycle lifecycle) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so null never reaches the injection site.
        return Preconditions.checkNotNull(cardFeedDiModule.provideIntegratedAdView(context, cardFeed, lifecycle), "Cannot return null from a non-@Nullable @Provides method");
    }
}
