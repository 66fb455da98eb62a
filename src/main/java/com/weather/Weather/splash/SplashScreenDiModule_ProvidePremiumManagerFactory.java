/*
 * Supplies a PremiumManager to Dagger: each get() takes a PremiumManagerFactory from its provider
 * and passes it to the splash module, which builds the manager, and a null result is rejected with
 * a NullPointerException.
 */
package com.weather.Weather.splash;

import com.weather.premiumkit.PremiumManager;
import com.weather.premiumkit.billing.PremiumManagerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashScreenDiModule_ProvidePremiumManagerFactory implements Factory<PremiumManager> {

  public static PremiumManager providePremiumManager(SplashScreenDiModule module, PremiumManagerFactory premiumManagerFactory) {
    return Preconditions.checkNotNull(module.providePremiumManager(premiumManagerFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PremiumManager get() {
    // The provider is asked again on every call, so whether the same PremiumManagerFactory is
    // reused depends on how that provider is scoped.
    return providePremiumManager(module, premiumManagerFactoryProvider.get());
  }

  private final SplashScreenDiModule module;

  private final Provider<PremiumManagerFactory> premiumManagerFactoryProvider;

  public SplashScreenDiModule_ProvidePremiumManagerFactory(SplashScreenDiModule module,
      Provider<PremiumManagerFactory> premiumManagerFactoryProvider) {
    this.module = module;
    this.premiumManagerFactoryProvider = premiumManagerFactoryProvider;
  }
}
