/*
 * Dagger factory that produces a PremiumManager by passing the PremiumManagerFactory from its
 * provider to the module, which binds it to the module's activity; a null result fails with a
 * NullPointerException.
 */
package com.weather.Weather.hourly;

import com.weather.premiumkit.PremiumManager;
import com.weather.premiumkit.billing.PremiumManagerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextualPurchaseDetailsDiModule_ProvidePremiumManagerFactory implements Factory<PremiumManager> {
  private final ContextualPurchaseDetailsDiModule module;

  private final Provider<PremiumManagerFactory> premiumManagerFactoryProvider;

  public ContextualPurchaseDetailsDiModule_ProvidePremiumManagerFactory(
      ContextualPurchaseDetailsDiModule module,
      Provider<PremiumManagerFactory> premiumManagerFactoryProvider) {
    this.module = module;
    this.premiumManagerFactoryProvider = premiumManagerFactoryProvider;
  }

  @Override
  public PremiumManager get() {  
    // Nothing is cached, so each call asks the module again and returns whatever manager the
    // factory gives for that activity.
    return Preconditions.checkNotNull(
        module.providePremiumManager(
            premiumManagerFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PremiumManager> create(
      ContextualPurchaseDetailsDiModule module,
      Provider<PremiumManagerFactory> premiumManagerFactoryProvider) {  
    return new ContextualPurchaseDetailsDiModule_ProvidePremiumManagerFactory(
        module,
        premiumManagerFactoryProvider);
  }
}
