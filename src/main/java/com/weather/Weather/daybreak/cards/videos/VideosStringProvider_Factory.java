/*
 * Produces VideosStringProvider objects that combine a StringLookupUtil with an AirlockManager.
 * The factory keeps a provider for each. Every get() resolves the lookup utility before the
 * Airlock manager and passes both to newInstance, which calls the constructor directly.
 */
package com.weather.Weather.daybreak.cards.videos;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosStringProvider_Factory implements Factory<VideosStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public VideosStringProvider_Factory(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public VideosStringProvider get() {
    return newInstance(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static VideosStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new VideosStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  /**
   * The parameter names differ from the provider fields, but the order matches get(): lookup
   * utility first, Airlock manager second. Because the two types differ, swapping them would not
   * compile.
   */
  public static VideosStringProvider newInstance(
      StringLookupUtil stringLookupUtil, AirlockManager airlockManager) {
    return new VideosStringProvider(stringLookupUtil, airlockManager);
  }
}
