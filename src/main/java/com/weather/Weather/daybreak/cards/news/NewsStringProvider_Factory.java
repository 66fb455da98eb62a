/*
 * Creates NewsStringProvider instances for Dagger from a StringLookupUtil and an AirlockManager.
 * The factory keeps the two providers it was constructed with and resolves them only when get()
 * runs, building a new NewsStringProvider each time. newInstance is the direct path when both
 * objects are already at hand.
 */
package com.weather.Weather.daybreak.cards.news;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsStringProvider_Factory implements Factory<NewsStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public NewsStringProvider_Factory(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  public static NewsStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new NewsStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  public static NewsStringProvider newInstance(StringLookupUtil lookupUtil,
      AirlockManager airlockManager) {
    return new NewsStringProvider(lookupUtil, airlockManager);
  }

  @Override
  public NewsStringProvider get() {
    // No caching happens here, so two get() calls yield two separate string providers.
    return newInstance(lookupUtilProvider.get(), airlockManagerProvider.get());
  }
}
