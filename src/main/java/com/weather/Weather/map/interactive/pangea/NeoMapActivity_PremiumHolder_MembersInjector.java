/*
 * Dagger-style members injector for NeoMapActivity.PremiumHolder. The constructor keeps a
 * PremiumManager provider, and injectMembers pulls a value from it and passes it to the static
 * setter, which writes the holder's premiumManager field.
 */
package com.weather.Weather.map.interactive.pangea;

import com.weather.premiumkit.PremiumManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NeoMapActivity_PremiumHolder_MembersInjector implements MembersInjector<NeoMapActivity.PremiumHolder> {
  private final Provider<PremiumManager> premiumManagerProvider;

  public NeoMapActivity_PremiumHolder_MembersInjector(Provider<PremiumManager> premiumManagerProvider) {
    this.premiumManagerProvider = premiumManagerProvider;
  }

  @Override
  public void injectMembers(NeoMapActivity.PremiumHolder instance) {
    injectPremiumManager(instance, premiumManagerProvider.get());
  }

  @InjectedFieldSignature("com.weather.Weather.map.interactive.pangea.NeoMapActivity.PremiumHolder.premiumManager")
  public static void injectPremiumManager(NeoMapActivity.PremiumHolder instance,
      PremiumManager premiumManager) {
    // The field is assigned directly, so it cannot be private; the static form lets a caller set a
    // value without a provider.
    instance.premiumManager = premiumManager;
  }
}
