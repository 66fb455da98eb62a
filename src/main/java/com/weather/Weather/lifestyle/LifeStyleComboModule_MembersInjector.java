/*
 * Sets the injected privacy manager single on a LifeStyleComboModule, taking the value from its
 * provider each time injectMembers runs.
 */
package com.weather.Weather.lifestyle;

import com.weather.privacy.manager.PrivacyManager;

import dagger.MembersInjector;

import io.reactivex.Single;

import javax.inject.Provider;

public final class LifeStyleComboModule_MembersInjector
    implements MembersInjector<LifeStyleComboModule> {
  private Provider<Single<PrivacyManager>> privacyManagerSingleProvider;

  public LifeStyleComboModule_MembersInjector(
      Provider<Single<PrivacyManager>> privacyManagerSingleProvider) {
    this.privacyManagerSingleProvider = privacyManagerSingleProvider;
  }

  @Override
  public void injectMembers(LifeStyleComboModule instance) {
    injectPrivacyManagerSingle(instance, privacyManagerSingleProvider.get());
  }

  /**
   * Writes the field directly, which is why privacyManagerSingle cannot be private in the module.
   */
  public static void injectPrivacyManagerSingle(
      LifeStyleComboModule instance, Single<PrivacyManager> privacyManagerSingle) {
    instance.privacyManagerSingle = privacyManagerSingle;
  }
}
