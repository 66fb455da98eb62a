/*
 * Builds CardFeedPresenter for Dagger from six providers kept since construction. On each get call
 * five dependencies are resolved at once, while the integrated ad card is passed as a Lazy
 * wrapper, so the card is only obtained when the presenter first asks for it. The factory keeps no
 * other state, and every get call yields a new presenter.
 */
package com.weather.Weather.daybreak.cards.container;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.weather.Weather.daybreak.cards.ads.IntegratedAdCard;
import com.weather.Weather.daybreak.cards.ads.OnScrollIntegratedAdCoordinator;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFeedPresenter_Factory implements Factory<CardFeedPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<IntegratedAdCard> integratedAdCardProvider;

  private final Provider<CardFeedAdapter> adapterProvider;

  private final Provider<CardFeedConfigHandler> configurationProvider;

  private final Provider<OnScrollIntegratedAdCoordinator> onScrollCoordinatorProvider;

  public CardFeedPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<IntegratedAdCard> integratedAdCardProvider,
      Provider<CardFeedAdapter> adapterProvider,
      Provider<CardFeedConfigHandler> configurationProvider,
      Provider<OnScrollIntegratedAdCoordinator> onScrollCoordinatorProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.integratedAdCardProvider = integratedAdCardProvider;
    this.adapterProvider = adapterProvider;
    this.configurationProvider = configurationProvider;
    this.onScrollCoordinatorProvider = onScrollCoordinatorProvider;
  }

  @Override
  public CardFeedPresenter get() {
    return new CardFeedPresenter(
        contextProvider.get(),
        lifecycleProvider.get(),
        DoubleCheck.lazy(integratedAdCardProvider),
        adapterProvider.get(),
        configurationProvider.get(),
        onScrollCoordinatorProvider.get());
  }

  public static Factory<CardFeedPresenter> create(
      Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider,
      Provider<IntegratedAdCard> integratedAdCardProvider,
      Provider<CardFeedAdapter> adapterProvider,
      Provider<CardFeedConfigHandler> configurationProvider,
      Provider<OnScrollIntegratedAdCoordinator> onScrollCoordinatorProvider) {
    // create only wraps the given providers; nothing is resolved until get is called.
    return new CardFeedPresenter_Factory(
        contextProvider,
        lifecycleProvider,
        integratedAdCardProvider,
        adapterProvider,
        configurationProvider,
        onScrollCoordinatorProvider);
  }
}
