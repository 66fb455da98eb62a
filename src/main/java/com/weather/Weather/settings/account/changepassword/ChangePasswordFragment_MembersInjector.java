/*
 * Fills the two injected fields of a ChangePasswordFragment, its privacy policy helper and privacy
 * manager, from providers held since construction. A caller builds the injector once through
 * create or the constructor, then calls injectMembers on each fragment instance. Each call asks
 * both providers for a value again, so nothing is cached here. The static inject methods each set
 * a single field and can be used on their own.
 */
package com.weather.Weather.settings.account.changepassword;

import com.weather.Weather.ui.PrivacyPolicyHelper;
import com.weather.privacy.manager.PrivacyManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  // Both providers are final and kept for the injector's life; neither is read until injectMembers
  // runs.
  private final Provider<PrivacyPolicyHelper> privacyPolicyHelperProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<PrivacyPolicyHelper> privacyPolicyHelperProvider,
      Provider<PrivacyManager> privacyManagerProvider) {
    this.privacyPolicyHelperProvider = privacyPolicyHelperProvider;
    this.privacyManagerProvider = privacyManagerProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<PrivacyPolicyHelper> privacyPolicyHelperProvider,
      Provider<PrivacyManager> privacyManagerProvider) {
    return new ChangePasswordFragment_MembersInjector(privacyPolicyHelperProvider, privacyManagerProvider);
  }

  // The helper is set before the manager, so if the second provider throws, the fragment keeps the
  // helper already assigned and has no manager.
  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    injectPrivacyPolicyHelper(instance, privacyPolicyHelperProvider.get());
    injectPrivacyManager(instance, privacyManagerProvider.get());
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.changepassword.ChangePasswordFragment.privacyPolicyHelper")
  public static void injectPrivacyPolicyHelper(ChangePasswordFragment instance,
      PrivacyPolicyHelper privacyPolicyHelper) {
    instance.privacyPolicyHelper = privacyPolicyHelper;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.changepassword.ChangePasswordFragment.privacyManager")
  public static void injectPrivacyManager(ChangePasswordFragment instance,
      PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }
}
