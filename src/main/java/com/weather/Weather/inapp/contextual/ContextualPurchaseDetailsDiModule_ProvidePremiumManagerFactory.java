/*
 * Supplies a PremiumManager to the dependency graph by handing a PremiumManagerFactory, pulled
 * from a Provider, to the module's providePremiumManager. The static create builds an instance,
 * get resolves the factory on each call, and the static providePremiumManager runs the same null
 * check without an instance.
 */
package com.weather.Weather.inapp.contextual;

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
    // Nothing is cached here: each get asks the provider for a factory and the module for a
    // result, so whether the same PremiumManager comes back depends on the module and provider.
    return providePremiumManager(module, premiumManagerFactoryProvider.get());
  }

  public static ContextualPurchaseDetailsDiModule_ProvidePremiumManagerFactory create(
      ContextualPurchaseDetailsDiModule module,
      Provider<PremiumManagerFactory> premiumManagerFactoryProvider) {
    return new ContextualPurchaseDetailsDiModule_ProvidePremiumManagerFactory(module, premiumManagerFactoryProvider);
  }

  public static PremiumManager providePremiumManager(ContextualPurchaseDetailsDiModule instance,
      PremiumManagerFactory premiumManagerFactory) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(instance.providePremiumManager(premiumManagerFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
