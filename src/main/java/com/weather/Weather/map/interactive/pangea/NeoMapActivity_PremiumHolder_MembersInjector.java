package com.weather.Weather.map.interactive.pangea;

import com.weather.premiumkit.PremiumManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

/**
 * Injects PremiumHolder by assigning premiumManager directly, so that field must stay non-private
 * for this class to compile.
 */
public final class NeoMapActivity_PremiumHolder_MembersInjector implements MembersInjector<NeoMapActivity.PremiumHolder> {
  @InjectedFieldSignature("com.weather.Weather.map.interactive.pangea.NeoMapActivity.PremiumHolder.premiumManager")
  public static void injectPremiumManager(NeoMapActivity.PremiumHolder instance,
      PremiumManager premiumManager) {
    instance.premiumManager = premiumManager;
  }
}
