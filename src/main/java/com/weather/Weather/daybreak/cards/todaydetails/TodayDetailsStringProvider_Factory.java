/*
 * Builds TodayDetailsStringProvider objects from a StringLookupUtil and an AirlockManager. The
 * providers are held until get(), which resolves both and passes them to newInstance to construct
 * a new instance.
 */
package com.weather.Weather.daybreak.cards.todaydetails;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayDetailsStringProvider_Factory implements Factory<TodayDetailsStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public TodayDetailsStringProvider_Factory(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public TodayDetailsStringProvider get() {
    // The lookup utility is resolved before the Airlock manager. Every call produces a new string
    // provider.
    return newInstance(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static TodayDetailsStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new TodayDetailsStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies, with no Provider
   * lookup.
   */
  public static TodayDetailsStringProvider newInstance(StringLookupUtil lookupUtil,
      AirlockManager airlockManager) {
    return new TodayDetailsStringProvider(lookupUtil, airlockManager);
  }
}
