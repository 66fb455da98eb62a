/*
 * Produces FluStringProvider objects from a StringLookupUtil and an AirlockManager held behind
 * providers. get() resolves both at call time and builds a new string provider on every call. The
 * interactor, map provider and presenter factories each consume FluStringProvider through their
 * own providers.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FluStringProvider_Factory implements Factory<FluStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public FluStringProvider_Factory(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  /**
   * The lookup utility is resolved first and the AirlockManager second, in constructor order.
   */
  @Override
  public FluStringProvider get() {
    return new FluStringProvider(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static FluStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new FluStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  /**
   * Direct construction that bypasses both providers, so the caller owns the choice of lookup
   * utility and AirlockManager.
   */
  public static FluStringProvider newInstance(
      StringLookupUtil lookupUtil, AirlockManager airlockManager) {
    return new FluStringProvider(lookupUtil, airlockManager);
  }
}
