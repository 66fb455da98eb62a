/*
 * Supplies a ManageAccountFragment with five dependencies: premium helper, purchase-screen string
 * provider, Airlock manager, analytics service and accessibility service. Construction captures
 * one provider per field. Each injectMembers call fetches a value from every provider and assigns
 * it to the fragment's field of the same name. The fragment must already exist; this code only
 * fills its fields and never creates or reads it. Any static inject method can be called alone to
 * replace one field, for example in a test.
 */
package com.weather.Weather.settings.account.manageaccount;

import com.weather.Weather.inapp.InAppPurchaseDetailScreenStringProvider;
import com.weather.Weather.inapp.PremiumHelper;
import com.weather.Weather.mparticle.MParticleService;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.util.accessibility.AccessibilityService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManageAccountFragment_MembersInjector implements MembersInjector<ManageAccountFragment> {
  private final Provider<PremiumHelper> premiumHelperProvider;

  // Named without the Provider suffix, although it is a Provider wrapping an
  // InAppPurchaseDetailScreenStringProvider; get yields that string provider object, not strings.
  private final Provider<InAppPurchaseDetailScreenStringProvider> inAppPurchaseDetailScreenStringProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  private final Provider<MParticleService> mParticleServiceProvider;

  private final Provider<AccessibilityService> accessibilityServiceProvider;

  // No argument is checked here; a null provider is stored and only fails with
  // NullPointerException when injectMembers calls get on it.
  public ManageAccountFragment_MembersInjector(Provider<PremiumHelper> premiumHelperProvider,
      Provider<InAppPurchaseDetailScreenStringProvider> inAppPurchaseDetailScreenStringProvider,
      Provider<AirlockManager> airlockManagerProvider,
      Provider<MParticleService> mParticleServiceProvider,
      Provider<AccessibilityService> accessibilityServiceProvider) {
    this.premiumHelperProvider = premiumHelperProvider;
    this.inAppPurchaseDetailScreenStringProvider = inAppPurchaseDetailScreenStringProvider;
    this.airlockManagerProvider = airlockManagerProvider;
    this.mParticleServiceProvider = mParticleServiceProvider;
    this.accessibilityServiceProvider = accessibilityServiceProvider;
  }

  public static MembersInjector<ManageAccountFragment> create(
      Provider<PremiumHelper> premiumHelperProvider,
      Provider<InAppPurchaseDetailScreenStringProvider> inAppPurchaseDetailScreenStringProvider,
      Provider<AirlockManager> airlockManagerProvider,
      Provider<MParticleService> mParticleServiceProvider,
      Provider<AccessibilityService> accessibilityServiceProvider) {
    return new ManageAccountFragment_MembersInjector(premiumHelperProvider, inAppPurchaseDetailScreenStringProvider, airlockManagerProvider, mParticleServiceProvider, accessibilityServiceProvider);
  }

  // The order is fixed from premium helper to accessibility service, and each value is fetched
  // just before its write. If the third provider, for Airlock, throws, only the first two fields
  // are set. Calling this twice on one fragment overwrites all five fields with whatever the
  // providers return at that time.
  @Override
  public void injectMembers(ManageAccountFragment instance) {
    injectPremiumHelper(instance, premiumHelperProvider.get());
    injectInAppPurchaseDetailScreenStringProvider(instance, inAppPurchaseDetailScreenStringProvider.get());
    injectAirlockManager(instance, airlockManagerProvider.get());
    injectMParticleService(instance, mParticleServiceProvider.get());
    injectAccessibilityService(instance, accessibilityServiceProvider.get());
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.manageaccount.ManageAccountFragment.premiumHelper")
  public static void injectPremiumHelper(ManageAccountFragment instance,
      PremiumHelper premiumHelper) {
    instance.premiumHelper = premiumHelper;
  }

  // The parameter shares its name with the fragment's field and with this class's provider field;
  // here it is the fetched object that gets stored.
  @InjectedFieldSignature("com.weather.Weather.settings.account.manageaccount.ManageAccountFragment.inAppPurchaseDetailScreenStringProvider")
  public static void injectInAppPurchaseDetailScreenStringProvider(
      ManageAccountFragment instance,
      InAppPurchaseDetailScreenStringProvider inAppPurchaseDetailScreenStringProvider) {
    instance.inAppPurchaseDetailScreenStringProvider = inAppPurchaseDetailScreenStringProvider;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.manageaccount.ManageAccountFragment.airlockManager")
  public static void injectAirlockManager(ManageAccountFragment instance,
      AirlockManager airlockManager) {
    instance.airlockManager = airlockManager;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.manageaccount.ManageAccountFragment.mParticleService")
  public static void injectMParticleService(ManageAccountFragment instance,
      MParticleService mParticleService) {
    instance.mParticleService = mParticleService;
  }

  @InjectedFieldSignature("com.weather.Weather.settings.account.manageaccount.ManageAccountFragment.accessibilityService")
  public static void injectAccessibilityService(ManageAccountFragment instance,
      AccessibilityService accessibilityService) {
    instance.accessibilityService = accessibilityService;
  }
}
