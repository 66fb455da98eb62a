/*
 * Dagger factory that assembles WatsonDetailsCDCGraphPresenter from an interactor, a module
 * provider and a LocalyticsHandler. Each dependency is held as a provider and fetched only when
 * get() is called, so building the factory does no work.
 */
package com.weather.Weather.watsonmoments.cdcgraph;

import com.weather.Weather.analytics.LocalyticsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WatsonDetailsCDCGraphPresenter_Factory
    implements Factory<WatsonDetailsCDCGraphPresenter> {
  /**
   * Supplies the interactor the presenter is built with; resolved anew on every get().
   */
  private final Provider<WatsonDetailsCDCGraphInteractor> interactorWatsonDetailsProvider;

  private final Provider<WatsonDetailsCDCGraphModuleProvider> moduleProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  public WatsonDetailsCDCGraphPresenter_Factory(
      Provider<WatsonDetailsCDCGraphInteractor> interactorWatsonDetailsProvider,
      Provider<WatsonDetailsCDCGraphModuleProvider> moduleProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    this.interactorWatsonDetailsProvider = interactorWatsonDetailsProvider;
    this.moduleProvider = moduleProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
  }

  @Override
  public WatsonDetailsCDCGraphPresenter get() {
    // All three providers are resolved on each call, so the presenter receives whatever instance
    // each provider returns at that time; with unscoped providers that means a new interactor and
    // module provider per presenter.
    return new WatsonDetailsCDCGraphPresenter(
        interactorWatsonDetailsProvider.get(), moduleProvider.get(), localyticsHandlerProvider.get());
  }

  public static Factory<WatsonDetailsCDCGraphPresenter> create(
      Provider<WatsonDetailsCDCGraphInteractor> interactorWatsonDetailsProvider,
      Provider<WatsonDetailsCDCGraphModuleProvider> moduleProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    return new WatsonDetailsCDCGraphPresenter_Factory(
        interactorWatsonDetailsProvider, moduleProvider, localyticsHandlerProvider);
  }
}
