/*
 * Assigns a LoginFragment's privacy policy helper, privacy manager and premium helper by direct
 * field writes, which works only because those fields are reachable from this package. Providers
 * are captured at construction and queried afresh on every injectMembers call, in the order
 * helper, manager, premium helper. The three static methods each write one field and do nothing
 * else, so a caller can set a field without any provider.
 */
package com.weather.Weather.settings.account.login;

import com.weather.Weather.inapp.PremiumHelper;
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
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<PrivacyPolicyHelper> privacyPolicyHelperProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<PremiumHelper> premiumHelperProvider;

  public LoginFragment_MembersInjector(Provider<PrivacyPolicyHelper> privacyPolicyHelperProvider,
      Provider<PrivacyManager> privacyManagerProvider, Provider<PremiumHelper> premiumHelperProvider) {
    this.privacyPolicyHelperProvider = privacyPolicyHelperProvider;
    this.privacyManagerProvider = privacyManagerProvider;
    this.premiumHelperProvider = premiumHelperProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<PrivacyPolicyHelper> privacyPolicyHelperProvider,
      Provider<PrivacyManager> privacyManagerProvider, Provider<PremiumHelper> premiumHelperProvider) {
    return new LoginFragment_MembersInjector(privacyPolicyHelperProvider, privacyManagerProvider, premiumHelperProvider);
  }

  // A null instance is not checked: the first provider is still queried, then the first write
  // throws NullPointerException before any field is set. A provider that fails partway leaves
  // earlier fields assigned and later ones untouched; for example, a failing premium helper
  // provider leaves two of the three fields set.
  @Override
  public void injectMembers(LoginFragment instance) {
    injectPrivacyPolicyHelper(instance, privacyPolicyHelperProvider.get());
    injectPrivacyManager(instance, privacyManagerProvider.get());
    injectPremiumHelper(instance, premiumHelperProvider.get());
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginFragment.privacyPolicyHelper")
  public static void injectPrivacyPolicyHelper(LoginFragment instance,
      PrivacyPolicyHelper privacyPolicyHelper) {
    instance.privacyPolicyHelper = privacyPolicyHelper;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginFragment.privacyManager")
  public static void injectPrivacyManager(LoginFragment instance, PrivacyManager privacyManager) {
    instance.privacyManager = privacyManager;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.login.LoginFragment.premiumHelper")
  public static void injectPremiumHelper(LoginFragment instance, PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }
}
