/*
 * Adapts ContextualPurchaseDetailsDiModule's fragment provider to Dagger's Factory interface and
 * hands out a ContextualPurchaseOptionsActivityFragment. get() obtains a presenter from its
 * provider and passes it to the module's provideContextualPurchaseOptionsActivityFragment. The
 * static helper refuses a null result.
 */
package com.weather.Weather.inapp.contextual;

import com.weather.Weather.inapp.DefaultInAppPurchaseDetailScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextualPurchaseDetailsDiModule_ProvideContextualPurchaseOptionsActivityFragmentFactory implements Factory<ContextualPurchaseOptionsActivityFragment> {
  private final ContextualPurchaseDetailsDiModule module;

  private final Provider<DefaultInAppPurchaseDetailScreenPresenter> purchaseDetailScreenPresenterProvider;

  public ContextualPurchaseDetailsDiModule_ProvideContextualPurchaseOptionsActivityFragmentFactory(
      ContextualPurchaseDetailsDiModule module,
      Provider<DefaultInAppPurchaseDetailScreenPresenter> purchaseDetailScreenPresenterProvider) {
    this.module = module;
    // The presenter is kept behind a Provider, so it is resolved only when get() runs, not when
    // the factory is constructed.
    this.purchaseDetailScreenPresenterProvider = purchaseDetailScreenPresenterProvider;
  }

  @Override
  public ContextualPurchaseOptionsActivityFragment get() {
    // A presenter is requested from the provider on every call, before the module is asked for the
    // fragment.
    return provideContextualPurchaseOptionsActivityFragment(module, purchaseDetailScreenPresenterProvider.get());
  }

  public static ContextualPurchaseDetailsDiModule_ProvideContextualPurchaseOptionsActivityFragmentFactory create(
      ContextualPurchaseDetailsDiModule module,
      Provider<DefaultInAppPurchaseDetailScreenPresenter> purchaseDetailScreenPresenterProvider) {
    return new ContextualPurchaseDetailsDiModule_ProvideContextualPurchaseOptionsActivityFragmentFactory(module, purchaseDetailScreenPresenterProvider);
  }

  public static ContextualPurchaseOptionsActivityFragment provideContextualPurchaseOptionsActivityFragment(
      ContextualPurchaseDetailsDiModule module,
      DefaultInAppPurchaseDetailScreenPresenter presenter) {
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideContextualPurchaseOptionsActivityFragment(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
