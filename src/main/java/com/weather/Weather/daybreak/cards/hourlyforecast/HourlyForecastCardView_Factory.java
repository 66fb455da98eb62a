/*
 * Supplies HourlyForecastCardView instances by storing a Context provider and a presenter provider
 * and resolving both on each get() call. create wraps the constructor, and newInstance builds a
 * view from already resolved values without touching any provider.
 */
package com.weather.Weather.daybreak.cards.hourlyforecast;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HourlyForecastCardView_Factory implements Factory<HourlyForecastCardView> {
  private final Provider<Context> contextProvider;

  private final Provider<HourlyForecastCardPresenter> presenterProvider;

  public HourlyForecastCardView_Factory(
      Provider<Context> contextProvider, 
      Provider<HourlyForecastCardPresenter> presenterProvider) {  
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HourlyForecastCardView get() {  
    // The Context is resolved before the presenter, and each call yields a new view. If the
    // presenter provider is backed by HourlyForecastCardPresenter_Factory, every view also
    // receives a newly built presenter.
    return new HourlyForecastCardView(
        contextProvider.get(), 
        presenterProvider.get());
  }

  public static HourlyForecastCardView_Factory create(
      Provider<Context> contextProvider, 
      Provider<HourlyForecastCardPresenter> presenterProvider) {  
    return new HourlyForecastCardView_Factory(
        contextProvider, 
        presenterProvider);
  }

  /** Proxies {@link HourlyForecastCardView#HourlyForecastCardView(Context, HourlyForecastCardPresenter)}. */
  public static HourlyForecastCardView newInstance(
      Context context, 
      HourlyForecastCardPresenter presenter) {  
    return new HourlyForecastCardView(context, presenter);
  }
}
