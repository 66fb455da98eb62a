/*
 * Builds a PreventionTipsPresenter from a PreventionTipsResourceProvider and a LocalyticsHandler.
 * The factory holds the two providers and resolves both on every get(), so each call returns a new
 * presenter.
 */
package com.weather.Weather.watsonmoments.preventiontips;

import com.weather.Weather.analytics.LocalyticsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreventionTipsPresenter_Factory implements Factory<PreventionTipsPresenter> {
  /**
   * Despite the name, this field supplies a PreventionTipsResourceProvider, which is passed first
   * to the presenter.
   */
  private final Provider<PreventionTipsResourceProvider> stringProvider;

  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  public PreventionTipsPresenter_Factory(
      Provider<PreventionTipsResourceProvider> stringProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    this.stringProvider = stringProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
  }

  @Override
  public PreventionTipsPresenter get() {
    // The resource provider is resolved before the analytics handler, matching the presenter
    // constructor's parameter order.
    return new PreventionTipsPresenter(stringProvider.get(), localyticsHandlerProvider.get());
  }

  /**
   * This static entry point builds the factory from the same two providers.
   */
  public static Factory<PreventionTipsPresenter> create(
      Provider<PreventionTipsResourceProvider> stringProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    return new PreventionTipsPresenter_Factory(stringProvider, localyticsHandlerProvider);
  }
}
