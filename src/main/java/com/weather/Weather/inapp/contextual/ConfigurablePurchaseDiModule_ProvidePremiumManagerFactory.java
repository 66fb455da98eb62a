/*
 * Exposes ConfigurablePurchaseDiModule's PremiumManager provider as a Dagger Factory. get()
 * fetches a PremiumManagerFactory, asks the module for a manager bound to the module's activity,
 * and rejects null.
 */
package com.weather.Weather.inapp.contextual;

import com.weather.premiumkit.PremiumManager;
import com.weather.premiumkit.billing.PremiumManagerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurablePurchaseDiModule_ProvidePremiumManagerFactory implements Factory<PremiumManager> {
  private final ConfigurablePurchaseDiModule module;

  private final Provider<PremiumManagerFactory> premiumManagerFactoryProvider;

  public ConfigurablePurchaseDiModule_ProvidePremiumManagerFactory(
      ConfigurablePurchaseDiModule module,
      Provider<PremiumManagerFactory> premiumManagerFactoryProvider) {
    this.module = module;
    this.premiumManagerFactoryProvider = premiumManagerFactoryProvider;
  }

  @Override
  public PremiumManager get() {
    // The factory provider is consulted on every get(), so the result is whatever forActivity
    // returns for the module's activity on that call.
    return providePremiumManager(module, premiumManagerFactoryProvider.get());
  }

  public static ConfigurablePurchaseDiModule_ProvidePremiumManagerFactory create(
      ConfigurablePurchaseDiModule module,
      Provider<PremiumManagerFactory> premiumManagerFactoryProvider) {
    return new ConfigurablePurchaseDiModule_ProvidePremiumManagerFactory(module, premiumManagerFactoryProvider);
  }

  public static PremiumManager providePremiumManager(
      ConfigurablePurchaseDiModule module,
      PremiumManagerFactory premiumManagerFactory) {
    // If forActivity returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePremiumManager(premiumManagerFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
