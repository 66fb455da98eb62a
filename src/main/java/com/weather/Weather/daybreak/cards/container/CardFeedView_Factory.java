/*
 * Builds a CardFeedView from a Context, a Lifecycle, a CardFeedAdapter, an
 * OnScrollIntegratedAdCoordinator and an IntegratedAdCard. get resolves four of these immediately
 * and wraps only the integrated ad card provider in DoubleCheck.lazy. That card is therefore
 * created on the view's first request and reused afterwards.
 */
package com.weather.Weather.daybreak.cards.container;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.weather.Weather.daybreak.cards.ads.IntegratedAdCard;
import com.weather.Weather.daybreak.cards.ads.OnScrollIntegratedAdCoordinator;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFeedView_Factory implements Factory<CardFeedView> {
  private final Provider<Context> contextProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  /**
   * The only dependency delivered lazily; its provider is not called during get.
   */
  private final Provider<IntegratedAdCard> integratedAdCardProvider;

  /**
   * Read again on each get, so each CardFeedView receives whatever adapter the provider returns at
   * that moment.
   */
  private final Provider<CardFeedAdapter> adapterProvider;

  private final Provider<OnScrollIntegratedAdCoordinator> onScrollCoordinatorProvider;

  public CardFeedView_Factory(Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<IntegratedAdCard> integratedAdCardProvider,
      Provider<CardFeedAdapter> adapterProvider,
      Provider<OnScrollIntegratedAdCoordinator> onScrollCoordinatorProvider) {
    this.contextProvider = contextProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.integratedAdCardProvider = integratedAdCardProvider;
    this.adapterProvider = adapterProvider;
    this.onScrollCoordinatorProvider = onScrollCoordinatorProvider;
  }

  @Override
  public CardFeedView get() {
    return newInstance(contextProvider.get(), lifecycleProvider.get(), DoubleCheck.lazy(integratedAdCardProvider), adapterProvider.get(), onScrollCoordinatorProvider.get());
  }

  public static CardFeedView_Factory create(Provider<Context> contextProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<IntegratedAdCard> integratedAdCardProvider,
      Provider<CardFeedAdapter> adapterProvider,
      Provider<OnScrollIntegratedAdCoordinator> onScrollCoordinatorProvider) {
    return new CardFeedView_Factory(contextProvider, lifecycleProvider, integratedAdCardProvider, adapterProvider, onScrollCoordinatorProvider);
  }

  /**
   * Takes already-resolved values, so a caller can pass its own Lazy for the ad card; no null
   * checking is done before the constructor runs.
   */
  public static CardFeedView newInstance(Context context, Lifecycle lifecycle,
      Lazy<IntegratedAdCard> integratedAdCardProvider, CardFeedAdapter adapter,
      OnScrollIntegratedAdCoordinator onScrollCoordinator) {
    return new CardFeedView(context, lifecycle, integratedAdCardProvider, adapter, onScrollCoordinator);
  }
}
