/*
 * Dagger factory that builds ForecastView objects from an Android Context and a ForecastPresenter,
 * each supplied by a stored Provider. Nothing is resolved until get runs.
 */
package com.weather.Weather.watsonmoments.allergy.forecast;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForecastView_Factory implements Factory<ForecastView> {
  private final Provider<Context> contextProvider;

  private final Provider<ForecastPresenter> presenterProvider;

  public ForecastView_Factory(
      Provider<Context> contextProvider, Provider<ForecastPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ForecastView get() {
    // The context is fetched first, then the presenter; each call gets whatever these providers
    // return, so a new view may pair with a new presenter.
    return newInstance(contextProvider.get(), presenterProvider.get());
  }

  public static ForecastView_Factory create(
      Provider<Context> contextProvider, Provider<ForecastPresenter> presenterProvider) {
    return new ForecastView_Factory(contextProvider, presenterProvider);
  }

  public static ForecastView newInstance(Context context, ForecastPresenter presenter) {
    return new ForecastView(context, presenter);
  }
}
