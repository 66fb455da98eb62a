/*
 * Creates a SnapshotStringProvider from a StringLookupUtil and an AirlockManager, each taken from
 * its own Provider. The constructor only stores the providers, and each get resolves both and
 * builds a new string provider through newInstance.
 */
package com.weather.Weather.daybreak.cards.snapshot;

import com.weather.Weather.daybreak.util.StringLookupUtil;
import com.weather.airlock.sdk.AirlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapshotStringProvider_Factory implements Factory<SnapshotStringProvider> {
  private final Provider<StringLookupUtil> lookupUtilProvider;

  /**
   * AirlockManager comes from the airlock sdk package and is passed through to the string provider
   * without any change.
   */
  private final Provider<AirlockManager> airlockManagerProvider;

  public SnapshotStringProvider_Factory(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    this.lookupUtilProvider = lookupUtilProvider;
    this.airlockManagerProvider = airlockManagerProvider;
  }

  /**
   * The lookup utility is resolved before the AirlockManager, and a failure in the first leaves
   * the second unrequested.
   */
  @Override
  public SnapshotStringProvider get() {
    return newInstance(lookupUtilProvider.get(), airlockManagerProvider.get());
  }

  public static SnapshotStringProvider_Factory create(
      Provider<StringLookupUtil> lookupUtilProvider,
      Provider<AirlockManager> airlockManagerProvider) {
    return new SnapshotStringProvider_Factory(lookupUtilProvider, airlockManagerProvider);
  }

  /**
   * The argument order must match the SnapshotStringProvider constructor, which takes the lookup
   * utility first.
   */
  public static SnapshotStringProvider newInstance(StringLookupUtil lookupUtil,
      AirlockManager airlockManager) {
    return new SnapshotStringProvider(lookupUtil, airlockManager);
  }
}
