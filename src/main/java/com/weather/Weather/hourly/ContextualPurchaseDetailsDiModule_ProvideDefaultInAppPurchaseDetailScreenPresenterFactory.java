/*
 * Dagger factory that builds the contextual purchase presenter by calling the module's provide
 * method. On each get call it asks each of its five providers for one value and passes them in
 * this order: bus, premium manager, analytics handler, airlock manager, airlock context manager.
 * It keeps a reference to the module, so every presenter built here gets that module's single
 * fragment as its view. If the module returns null, the call fails with a NullPointerException
 * carrying the given message instead of returning null.
 */
package com.weather.Weather.hourly;

import com.weather.Weather.airlock.AirlockContextManager;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.inapp.DefaultInAppPurchaseDetailScreenPresenter;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.dal2.system.TwcBus;
import com.weather.premiumkit.PremiumManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextualPurchaseDetailsDiModule_ProvideDefaultInAppPurchaseDetailScreenPresenterFactory implements Factory<DefaultInAppPurchaseDetailScreenPresenter> {
  /**
   * Source of the shared fragment; every presenter built here is tied to this module's state.
   */
  private final ContextualPurchaseDetailsDiModule module;

  private final Provider<TwcBus> twcBusProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  private final Provider<AirlockContextManager> airlockContextManagerProvider;

  public ContextualPurchaseDetailsDiModule_ProvideDefaultInAppPurchaseDetailScreenPresenterFactory(
      ContextualPurchaseDetailsDiModule module,
      Provider<TwcBus> twcBusProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<AirlockManager> airlockManagerProvider,
      Provider<AirlockContextManager> airlockContextManagerProvider) {
    this.module = module;
    this.twcBusProvider = twcBusProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.airlockManagerProvider = airlockManagerProvider;
    this.airlockContextManagerProvider = airlockContextManagerProvider;
  }

  @Override
  public DefaultInAppPurchaseDetailScreenPresenter get() {  
    // Nothing is cached here, so each call builds a new presenter and reads every provider again;
    // whether a provider returns the same object each time depends on how it is bound.
    return Preconditions.checkNotNull(
        module.provideDefaultInAppPurchaseDetailScreenPresenter(
            twcBusProvider.get(),
            premiumManagerProvider.get(),
            localyticsHandlerProvider.get(),
            airlockManagerProvider.get(),
            airlockContextManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that takes the same arguments as the constructor and returns the object typed
   * only as a Factory.
   */
  public static Factory<DefaultInAppPurchaseDetailScreenPresenter> create(
      ContextualPurchaseDetailsDiModule module,
      Provider<TwcBus> twcBusProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<AirlockManager> airlockManagerProvider,
      Provider<AirlockContextManager> airlockContextManagerProvider) {  
    return new ContextualPurchaseDetailsDiModule_ProvideDefaultInAppPurchaseDetailScreenPresenterFactory(
        module,
        twcBusProvider,
        premiumManagerProvider,
        localyticsHandlerProvider,
        airlockManagerProvider,
        airlockContextManagerProvider);
  }
}
