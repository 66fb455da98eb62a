/*
 * Builds BreakingNewsStringProvider objects from a StringLookupUtil provider and an AirlockManager
 * provider. get resolves the lookup util and then the manager, and builds a new instance on each
 * call. create only stores the providers, and newInstance takes both values ready-made.
 */
package com.weather.Weather.daybreak.cards.breakingnews;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BreakingNewsStringProvider_Factory implements Factory<BreakingNewsStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public BreakingNewsStringProvider_Factory(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public BreakingNewsStringProvider get() {
    // Dependencies are fetched on every call and never stored, so a failing provider shows up here
    // rather than in create.
    return new BreakingNewsStringProvider(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static BreakingNewsStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new BreakingNewsStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  /** Proxies {@link BreakingNewsStringProvider#BreakingNewsStringProvider} */
  public static BreakingNewsStringProvider newInstance(
      StringLookupUtil lookupUtil, AirlockManager airlockManager) {
    return new BreakingNewsStringProvider(lookupUtil, airlockManager);
  }
}
