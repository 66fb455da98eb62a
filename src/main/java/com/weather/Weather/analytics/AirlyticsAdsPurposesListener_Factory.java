/*
 * Builds AirlyticsAdsPurposesListener objects for Dagger from three providers: a PrivacyManager, a
 * PurposeIdProvider and a UserAttributesBeaconSender. create stores the providers in a new
 * factory. get resolves them and passes the results to newInstance, which runs the listener's
 * constructor and can also be called directly with dependencies already in hand.
 */
package com.weather.Weather.analytics;

import com.weather.Weather.beacons.UserAttributesBeaconSender;
import com.weather.privacy.config.PurposeIdProvider;
import com.weather.privacy.manager.PrivacyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AirlyticsAdsPurposesListener_Factory implements Factory<AirlyticsAdsPurposesListener> {
  private final Provider<PrivacyManager> privacyManagerProvider;

  private final Provider<PurposeIdProvider> purposeIdProvider;

  private final Provider<UserAttributesBeaconSender> userAttributesBeaconSenderProvider;

  public AirlyticsAdsPurposesListener_Factory(Provider<PrivacyManager> privacyManagerProvider,
      Provider<PurposeIdProvider> purposeIdProvider,
      Provider<UserAttributesBeaconSender> userAttributesBeaconSenderProvider) {
    this.privacyManagerProvider = privacyManagerProvider;
    this.purposeIdProvider = purposeIdProvider;
    this.userAttributesBeaconSenderProvider = userAttributesBeaconSenderProvider;
  }

  @Override
  public AirlyticsAdsPurposesListener get() {
    // Each call asks every provider again, so whether the listener gets shared or fresh
    // dependencies depends on how those providers are scoped.
    return newInstance(privacyManagerProvider.get(), purposeIdProvider.get(), userAttributesBeaconSenderProvider.get());
  }

  public static AirlyticsAdsPurposesListener_Factory create(
      Provider<PrivacyManager> privacyManagerProvider,
      Provider<PurposeIdProvider> purposeIdProvider,
      Provider<UserAttributesBeaconSender> userAttributesBeaconSenderProvider) {
    return new AirlyticsAdsPurposesListener_Factory(privacyManagerProvider, purposeIdProvider, userAttributesBeaconSenderProvider);
  }

  // Passes its arguments straight to the constructor and does not check them for null.
  public static AirlyticsAdsPurposesListener newInstance(PrivacyManager privacyManager,
      PurposeIdProvider purposeIdProvider, UserAttributesBeaconSender userAttributesBeaconSender) {
    return new AirlyticsAdsPurposesListener(privacyManager, purposeIdProvider, userAttributesBeaconSender);
  }
}
