/*
 * Wraps ConfigurablePurchaseDiModule's fragment provider as a Dagger Factory. get() pulls a
 * presenter from its provider, passes it to the module and rejects a null result.
 */
package com.weather.Weather.inapp.contextual;

import com.weather.Weather.inapp.DefaultInAppPurchaseDetailScreenPresenter;
import com.weather.Weather.map.interactive.pangea.view.ConfigurableUpsellFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurablePurchaseDiModule_ProvideConfigurableUpsellFragmentFactory implements Factory<ConfigurableUpsellFragment> {
  private final ConfigurablePurchaseDiModule module;

  private final Provider<DefaultInAppPurchaseDetailScreenPresenter> purchaseDetailScreenPresenterProvider;

  public ConfigurablePurchaseDiModule_ProvideConfigurableUpsellFragmentFactory(
      ConfigurablePurchaseDiModule module,
      Provider<DefaultInAppPurchaseDetailScreenPresenter> purchaseDetailScreenPresenterProvider) {
    this.module = module;
    this.purchaseDetailScreenPresenterProvider = purchaseDetailScreenPresenterProvider;
  }

  @Override
  public ConfigurableUpsellFragment get() {
    // The presenter provider is asked on every get(), so whether a new presenter is built each
    // time depends on that provider. Either way, the module returns its one fragment.
    return provideConfigurableUpsellFragment(module, purchaseDetailScreenPresenterProvider.get());
  }

  /**
   * Only stores the module and the provider; nothing is called until get() runs.
   */
  public static ConfigurablePurchaseDiModule_ProvideConfigurableUpsellFragmentFactory create(
      ConfigurablePurchaseDiModule module,
      Provider<DefaultInAppPurchaseDetailScreenPresenter> purchaseDetailScreenPresenterProvider) {
    return new ConfigurablePurchaseDiModule_ProvideConfigurableUpsellFragmentFactory(module, purchaseDetailScreenPresenterProvider);
  }

  public static ConfigurableUpsellFragment provideConfigurableUpsellFragment(
      ConfigurablePurchaseDiModule module,
      DefaultInAppPurchaseDetailScreenPresenter presenter) {
    // If the module returns null, this throws a NullPointerException carrying this message instead
    // of passing the null back to the caller.
    return Preconditions.checkNotNull(
        module.provideConfigurableUpsellFragment(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
