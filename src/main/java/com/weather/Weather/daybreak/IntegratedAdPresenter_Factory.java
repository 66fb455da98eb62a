/*
 * Builds IntegratedAdPresenter for Dagger from three stored providers, resolving them only inside
 * get, so every call yields a new presenter.
 */
package com.weather.Weather.daybreak;

import com.weather.Weather.daybreak.model.ads.AdConfigRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntegratedAdPresenter_Factory implements Factory<IntegratedAdPresenter> {
  private final Provider<AdConfigRepo> adConfigRepoProvider;

  private final Provider<IntegratedAdView> integratedAdViewProvider;

  private final Provider<AdReadyState> adReadyStateProvider;

  public IntegratedAdPresenter_Factory(
      Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<IntegratedAdView> integratedAdViewProvider,
      Provider<AdReadyState> adReadyStateProvider) {
    this.adConfigRepoProvider = adConfigRepoProvider;
    this.integratedAdViewProvider = integratedAdViewProvider;
    this.adReadyStateProvider = adReadyStateProvider;
  }

  @Override
  public IntegratedAdPresenter get() {
    // Each provider is queried on every call, so whether presenters share a repository, view or
    // ready state depends on how those providers are scoped, not on this factory.
    return new IntegratedAdPresenter(
        adConfigRepoProvider.get(), integratedAdViewProvider.get(), adReadyStateProvider.get());
  }

  public static Factory<IntegratedAdPresenter> create(
      Provider<AdConfigRepo> adConfigRepoProvider,
      Provider<IntegratedAdView> integratedAdViewProvider,
      Provider<AdReadyState> adReadyStateProvider) {
    // This factory holds providers, so create returns a new factory each time instead of a shared
    // instance.
    return new IntegratedAdPresenter_Factory(
        adConfigRepoProvider, integratedAdViewProvider, adReadyStateProvider);
  }
}
