/*
 * Adapts ContextualPurchaseDetailsDiModule's presenter provider to Dagger's Factory interface. It
 * has the same shape as the ConfigurablePurchaseDiModule presenter factory but is bound to a
 * different module type. It keeps the module and five Providers. get() resolves them and passes
 * the values through the static helper to the module, and the helper turns a null result into an
 * exception. Callers that hold resolved values can call the static helper directly.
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

public final class ContextualPurchaseDetailsDiModule_ProvideDefaultInAppPurchaseDetailScreenPresenterFactory implements Factory<DefaultInAppPurchaseDetailScreenPresenter> {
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
    // Nothing is resolved here; the providers are stored and are called only from get().
    this.module = module;
    this.twcBusProvider = twcBusProvider;
    this.premiumManagerProvider = premiumManagerProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
    this.airlockManagerProvider = airlockManagerProvider;
    this.airlockContextManagerProvider = airlockContextManagerProvider;
  }

  @Override
  public DefaultInAppPurchaseDetailScreenPresenter get() {
    // The five dependencies are fetched left to right in the order shown, once per call. Any
    // provider that builds new objects therefore does so on every get().
    return provideDefaultInAppPurchaseDetailScreenPresenter(module, twcBusProvider.get(), premiumManagerProvider.get(), localyticsHandlerProvider.get(), airlockManagerProvider.get(), airlockContextManagerProvider.get());
  }

  public static ContextualPurchaseDetailsDiModule_ProvideDefaultInAppPurchaseDetailScreenPresenterFactory create(
      ContextualPurchaseDetailsDiModule module,
      Provider<TwcBus> twcBusProvider,
      Provider<PremiumManager> premiumManagerProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider,
      Provider<AirlockManager> airlockManagerProvider,
      Provider<AirlockContextManager> airlockContextManagerProvider) {
    // Same as calling the constructor with these arguments.
    return new ContextualPurchaseDetailsDiModule_ProvideDefaultInAppPurchaseDetailScreenPresenterFactory(module, twcBusProvider, premiumManagerProvider, localyticsHandlerProvider, airlockManagerProvider, airlockContextManagerProvider);
  }

  public static DefaultInAppPurchaseDetailScreenPresenter provideDefaultInAppPurchaseDetailScreenPresenter(
      ContextualPurchaseDetailsDiModule module,
      TwcBus bus,
      PremiumManager premiumManager,
      LocalyticsHandler localyticsHandler,
      AirlockManager airlockManager,
      AirlockContextManager contextManager) {
    // If the module returns a null presenter, this throws a NullPointerException with this message
    // instead of returning the null.
    return Preconditions.checkNotNull(
        module.provideDefaultInAppPurchaseDetailScreenPresenter(bus, premiumManager, localyticsHandler, airlockManager, contextManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
