/*
 * Dagger factory that builds ForecastStringProvider objects from a StringLookupUtil and an
 * AirlockManager, each resolved through its own injected Provider. Both providers are stored at
 * construction and queried only when get runs, so building the factory resolves neither
 * dependency.
 */
package com.weather.Weather.watsonmoments.allergy.forecast;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForecastStringProvider_Factory implements Factory<ForecastStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public ForecastStringProvider_Factory(Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public ForecastStringProvider get() {
    // Resolves the lookup util before the Airlock manager, then passes both to newInstance; a
    // fresh object is returned per call unless an outer scope caches it.
    return newInstance(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static ForecastStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new ForecastStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  /**
   * Lets callers holding both dependencies construct the string provider directly, bypassing the
   * Provider lookups.
   */
  public static ForecastStringProvider newInstance(StringLookupUtil lookupUtil,
      AirlockManager airlockManager) {
    return new ForecastStringProvider(lookupUtil, airlockManager);
  }
}
