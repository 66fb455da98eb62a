/*
 * Produces AllergyStringProvider objects from a string lookup utility and an AirlockManager, both
 * obtained through providers. The providers are stored at construction and resolved only inside
 * get(), which builds a new string provider on every call. create() and newInstance() give the
 * provider-based and direct forms of the same construction.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.allergy;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllergyStringProvider_Factory implements Factory<AllergyStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  public AllergyStringProvider_Factory(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  /**
   * The lookup utility is resolved before the AirlockManager because arguments are evaluated left
   * to right.
   */
  @Override
  public AllergyStringProvider get() {
    return new AllergyStringProvider(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static AllergyStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new AllergyStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  /**
   * Builds the object straight from the given instances, bypassing both stored providers.
   */
  public static AllergyStringProvider newInstance(
      StringLookupUtil lookupUtil, AirlockManager airlockManager) {
    return new AllergyStringProvider(lookupUtil, airlockManager);
  }
}
