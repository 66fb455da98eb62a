/*
 * Dagger factory that builds ForecastPresenter objects from an injected provider of
 * ForecastStringProvider; get resolves that dependency at call time, while newInstance takes one
 * already resolved.
 */
package com.weather.Weather.watsonmoments.allergy.forecast;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForecastPresenter_Factory implements Factory<ForecastPresenter> {
  private final Provider<ForecastStringProvider> stringProvider;

  public ForecastPresenter_Factory(Provider<ForecastStringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public ForecastPresenter get() {
    // Each call asks the provider again, so scoping decides whether presenters share a string
    // provider.
    return newInstance(stringProvider.get());
  }

  public static ForecastPresenter_Factory create(Provider<ForecastStringProvider> stringProvider) {
    return new ForecastPresenter_Factory(stringProvider);
  }

  public static ForecastPresenter newInstance(ForecastStringProvider stringProvider) {
    return new ForecastPresenter(stringProvider);
  }
}
