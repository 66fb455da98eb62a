/*
 * Builds SponsoredContentPresenter from a SponsoredContentStringProvider and a PrivacyManager.
 * Each get() call resolves both providers and passes the values to newInstance, which calls the
 * presenter constructor.
 */
package com.weather.Weather.daybreak.cards.sponsoredcontent;

import com.weather.privacy.manager.PrivacyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SponsoredContentPresenter_Factory implements Factory<SponsoredContentPresenter> {
  private final Provider<SponsoredContentStringProvider> stringProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  public SponsoredContentPresenter_Factory(
      Provider<SponsoredContentStringProvider> stringProvider,
      Provider<PrivacyManager> privacyManagerProvider) {
    this.stringProvider = stringProvider;
    this.privacyManagerProvider = privacyManagerProvider;
  }

  @Override
  public SponsoredContentPresenter get() {
    // The string provider is resolved first, then the privacy manager. A new presenter results
    // from every call.
    return newInstance(stringProvider.get(), privacyManagerProvider.get());
  }

  public static SponsoredContentPresenter_Factory create(
      Provider<SponsoredContentStringProvider> stringProvider,
      Provider<PrivacyManager> privacyManagerProvider) {
    return new SponsoredContentPresenter_Factory(stringProvider, privacyManagerProvider);
  }

  /**
   * Static construction path for callers that already hold both dependencies. get() delegates
   * here.
   */
  public static SponsoredContentPresenter newInstance(SponsoredContentStringProvider stringProvider,
      PrivacyManager privacyManager) {
    return new SponsoredContentPresenter(stringProvider, privacyManager);
  }
}
