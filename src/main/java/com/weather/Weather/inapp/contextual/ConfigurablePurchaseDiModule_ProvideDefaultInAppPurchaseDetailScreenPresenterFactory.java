/*
 * Adapts ConfigurablePurchaseDiModule's presenter provider to Dagger's Factory interface. It holds
 * the module plus one Provider for each dependency. get() resolves all five dependencies and hands
 * them to the static provide method, which calls the module and turns a null result into an
 * exception. The static method can also be called directly with dependencies that are already
 * resolved.
 */
package com.weather.Weather.inapp.contextual;

import com.weather.Weather.airlock.AirlockContextManager;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.inapp.DefaultInAppPurchaseDetailScreenPresenter;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.dal2.system.TwcBus;
import com.weather.premiumkit.PremiumManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurablePurchaseDiModule_ProvideDefaultInAppPurchaseDetailScreenPresenterFactory implements Factory<DefaultInAppPurchaseDetailScreenPresenter> {
  private final ConfigurablePurchaseDiModule module;

  private final Provider<TwcBus> twcBusProvider;

  private final Provider<PremiumManager> premiumManagerProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  private final Provider<AirlockManager> airlockManagerProvider;

  private final Provider<AirlockContextManager> airlockContextManagerProvider;

  /**
   * Providers are held instead of values, so each dependency is looked up only when get() runs.
   */
  public ConfigurablePurchaseDiModule_ProvideDefaultInAppPurchaseDetailScreenPresenterFactory(
      ConfigurablePurchaseDiModule module,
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
    // Dependencies are resolved left to right on every call: bus, premium manager, analytics
    // handler, airlock manager, then context manager. Each time, the module builds a fresh
    // presenter around its single fragment.
    return provideDefaultInAppPurchaseDetailScreenPresenter(module, twcBusProvider.get(), premiumManagerProvider.get(), localyticsHandlerProvider.get(), airlockManagerProvider.get(), airlockContextManagerProvider.get());
  }

  public static ConfigurablePurchaseDiModule_ProvideDefaultInAppPurchaseDetailScreenPresenterFactory create(
      ConfigurablePurchaseDiModule module,
      Provider<TwcBus> twcBusProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<AirlockManager> airlockManagerProvider,
      Provider<AirlockContextManager> airlockContextManagerProvider) {
    // Only stores its arguments; no provider is called until get().
    return new ConfigurablePurchaseDiModule_ProvideDefaultInAppPurchaseDetailScreenPresenterFactory(module, twcBusProvider, premiumManagerProvider, localyticsHandlerProvider, airlockManagerProvider, airlockContextManagerProvider);
  }

  public static DefaultInAppPurchaseDetailScreenPresenter provideDefaultInAppPurchaseDetailScreenPresenter(
      ConfigurablePurchaseDiModule module,
      TwcBus bus,
      PremiumManager premiumManager,
      LocalyticsHandler localyticsHandler,
      AirlockManager airlockManager,
      AirlockContextManager contextManager) {
    // Throws NullPointerException with this message if the module returns null. The module method
    // returns a newly constructed object, so this check does not fire for it.
    return Preconditions.checkNotNull(
        module.provideDefaultInAppPurchaseDetailScreenPresenter(bus, premiumManager, localyticsHandler, airlockManager, contextManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
