/*
 * Builds SeasonalHubCardStringProvider objects from a StringLookupUtil and an AirlockManager. The
 * factory stores the two providers and resolves them only inside get(), then hands the values to
 * newInstance, which calls the constructor.
 */
package com.weather.Weather.daybreak.cards.seasonal;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonalHubCardStringProvider_Factory implements Factory<SeasonalHubCardStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public SeasonalHubCardStringProvider_Factory(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public SeasonalHubCardStringProvider get() {
    // The lookup utility is resolved before the Airlock manager. A new string provider is built on
    // every call.
    return newInstance(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static SeasonalHubCardStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new SeasonalHubCardStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies, with no Provider
   * layer.
   */
  public static SeasonalHubCardStringProvider newInstance(StringLookupUtil lookupUtil,
      AirlockManager airlockManager) {
    return new SeasonalHubCardStringProvider(lookupUtil, airlockManager);
  }
}
