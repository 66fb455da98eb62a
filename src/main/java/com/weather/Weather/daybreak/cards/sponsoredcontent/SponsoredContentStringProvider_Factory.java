/*
 * Builds SponsoredContentStringProvider objects from a StringLookupUtil and an AirlockManager. The
 * two providers are stored when the factory is created and are resolved only inside get(), which
 * passes the values to newInstance.
 */
package com.weather.Weather.daybreak.cards.sponsoredcontent;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SponsoredContentStringProvider_Factory implements Factory<SponsoredContentStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public SponsoredContentStringProvider_Factory(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public SponsoredContentStringProvider get() {
    // The lookup utility is resolved before the Airlock manager. Each call yields a new string
    // provider.
    return newInstance(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static SponsoredContentStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new SponsoredContentStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  public static SponsoredContentStringProvider newInstance(StringLookupUtil lookupUtil,
      AirlockManager airlockManager) {
    // Direct constructor call, usable without Provider objects when both dependencies are at hand.
    return new SponsoredContentStringProvider(lookupUtil, airlockManager);
  }
}
