/*
 * A Dagger factory that builds a WatsonStringProvider from a StringLookupUtil and the
 * AirlockManager. Both come from injected providers, so tests or other modules can supply their
 * own manager instead of the singleton.
 */
package com.weather.Weather.daybreak.cards.watsonmoments;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonStringProvider_Factory implements Factory<WatsonStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;
  private final Provider<AirlockManager> airlockManagerProvider;

  public WatsonStringProvider_Factory(Provider<StringLookupUtil> lookupUtilProvider,
                                      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  @Override
  public WatsonStringProvider get() {
    // Creates a new provider on every call. Callers that need one shared instance rely on scoping
    // elsewhere in the graph.
    return new WatsonStringProvider(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static Factory<WatsonStringProvider> create(Provider<StringLookupUtil> lookupUtilProvider,
                                                     Provider<AirlockManager> airlockManagerProvider) {
    return new WatsonStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }
}
