/*
 * Supplies PrivacyCardConfig to Dagger by passing each get() call to the Privacy module's provider
 * method and rejecting a null result.
 */
package com.weather.Weather.privacy;

import com.weather.privacy.ui.PrivacyCardConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Privacy_GetPrivacyCardConfig$app_googleReleaseFactory implements Factory<PrivacyCardConfig> {

  public static PrivacyCardConfig getPrivacyCardConfig$app_googleRelease(Privacy module) {
    // A null return from the module throws NullPointerException with this message instead of
    // handing null to the code that injects it.
    return Preconditions.checkNotNull(module.getPrivacyCardConfig$app_googleRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PrivacyCardConfig get() {
    return getPrivacyCardConfig$app_googleRelease(module);
  }

  private final Privacy module;

  public Privacy_GetPrivacyCardConfig$app_googleReleaseFactory(Privacy module) {
    this.module = module;
  }
}
