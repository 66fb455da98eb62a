/*
 * Dagger factory that returns the hourly purchase fragment. It fetches a presenter from its
 * provider and hands it to the module, which attaches that presenter to the module's single
 * fragment and returns that same fragment. A null result fails with a NullPointerException.
 */
package com.weather.Weather.hourly;

import com.weather.Weather.inapp.DefaultInAppPurchaseDetailScreenPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextualPurchaseDetailsDiModule_ProvideHourlyContextualPurchaseOptionsFragmentFactory implements Factory<HourlyContextualPurchaseOptionsFragment> {
  private final ContextualPurchaseDetailsDiModule module;

  private final Provider<DefaultInAppPurchaseDetailScreenPresenter> purchaseDetailScreenPresenterProvider;

  public ContextualPurchaseDetailsDiModule_ProvideHourlyContextualPurchaseOptionsFragmentFactory(
      ContextualPurchaseDetailsDiModule module,
      Provider<DefaultInAppPurchaseDetailScreenPresenter> purchaseDetailScreenPresenterProvider) {
    this.module = module;
    this.purchaseDetailScreenPresenterProvider = purchaseDetailScreenPresenterProvider;
  }

  @Override
  public HourlyContextualPurchaseOptionsFragment get() {  
    // The presenter is fetched on every call, so each get replaces the presenter attached to the
    // same fragment.
    return Preconditions.checkNotNull(
        module.provideHourlyContextualPurchaseOptionsFragment(
            purchaseDetailScreenPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HourlyContextualPurchaseOptionsFragment> create(
      ContextualPurchaseDetailsDiModule module,
      Provider<DefaultInAppPurchaseDetailScreenPresenter> purchaseDetailScreenPresenterProvider) {  
    return new ContextualPurchaseDetailsDiModule_ProvideHourlyContextualPurchaseOptionsFragmentFactory(
        module,
        purchaseDetailScreenPresenterProvider);
  }
}
