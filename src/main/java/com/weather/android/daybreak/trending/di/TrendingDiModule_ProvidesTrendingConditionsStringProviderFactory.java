/*
 * Supplies the trending conditions StringProvider contract. Each get fetches a
 * TrendingConditionsStringProvider from its provider and passes it to the module's
 * providesTrendingConditionsStringProvider, which returns the contract type. Nothing is kept
 * between calls.
 */
package com.weather.android.daybreak.trending.di;

import com.weather.android.daybreak.trending.TrendingConditionsMvpContract;
import com.weather.android.daybreak.trending.model.TrendingConditionsStringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TrendingDiModule_ProvidesTrendingConditionsStringProviderFactory implements Factory<TrendingConditionsMvpContract.StringProvider> {
  private final TrendingDiModule module;

  private final Provider<TrendingConditionsStringProvider> providerProvider;

  public TrendingDiModule_ProvidesTrendingConditionsStringProviderFactory(TrendingDiModule module,
      Provider<TrendingConditionsStringProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TrendingConditionsMvpContract.StringProvider get() {
    // If the module method returns null, the call fails here with the quoted message, so the
    // injected class never receives null.
    return Preconditions.checkNotNull(module.providesTrendingConditionsStringProvider(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrendingConditionsMvpContract.StringProvider> create(TrendingDiModule module,
      Provider<TrendingConditionsStringProvider> providerProvider) {
    return new TrendingDiModule_ProvidesTrendingConditionsStringProviderFactory(module, providerProvider);
  }
}
