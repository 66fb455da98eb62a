/*
 * Builds CardFeedView objects for Dagger from three providers: a Context, a CardFeedAdapter and an
 * OnScrollIntegratedAdCoordinator. Every get call resolves each provider again and passes the
 * values to newInstance.
 */
package com.weather.Weather.daybreak.feed;

import android.content.Context;

import com.weather.Weather.daybreak.feed.cards.ad.OnScrollIntegratedAdCoordinator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFeedView_Factory implements Factory<CardFeedView> {
    /**
     * Declared in a different order from the constructor parameters. Only the order used by get
     * and newInstance (context, adapter, coordinator) must match CardFeedView.
     */
    private final Provider<CardFeedAdapter> adapterProvider;
    private final Provider<Context> contextProvider;
    private final Provider<OnScrollIntegratedAdCoordinator> onScrollCoordinatorProvider;

    public CardFeedView_Factory(Provider<Context> contextProvider, Provider<CardFeedAdapter> adapterProvider, Provider<OnScrollIntegratedAdCoordinator> onScrollCoordinatorProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
        this.onScrollCoordinatorProvider = onScrollCoordinatorProvider;
    }

    @Override
    public CardFeedView get() {
        // Providers are queried left to right; if one throws, the later ones are not called.
        return newInstance(this.contextProvider.get(), this.adapterProvider.get(), this.onScrollCoordinatorProvider.get());
    }

    public static CardFeedView_Factory create(Provider<Context> contextProvider, Provider<CardFeedAdapter> adapterProvider, Provider<OnScrollIntegratedAdCoordinator> onScrollCoordinatorProvider) {
        return new CardFeedView_Factory(contextProvider, adapterProvider, onScrollCoordinatorProvider);
    }

    public static CardFeedView newInstance(Context context, CardFeedAdapter adapter, OnScrollIntegratedAdCoordinator onScrollCoordinator) {
        return new CardFeedView(context, adapter, onScrollCoordinator);
    }
}
