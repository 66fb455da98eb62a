/*
 * Builds AirQualityStringProvider objects from a StringLookupUtil provider and an AirlockManager
 * provider. Each get call resolves the lookup util first, then the manager, and hands both to the
 * constructor, so every call produces a new instance. create stores the providers for later
 * resolution, and newInstance takes both values directly.
 */
package com.weather.Weather.daybreak.cards.airquality;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirQualityStringProvider_Factory implements Factory<AirQualityStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public AirQualityStringProvider_Factory(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public AirQualityStringProvider get() {
    // Instances share a lookup util or manager only if the bound providers return the same
    // objects.
    return new AirQualityStringProvider(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static AirQualityStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new AirQualityStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  /** Proxies {@link AirQualityStringProvider#AirQualityStringProvider} */
  public static AirQualityStringProvider newInstance(
      StringLookupUtil lookupUtil, AirlockManager airlockManager) {
    return new AirQualityStringProvider(lookupUtil, airlockManager);
  }
}
