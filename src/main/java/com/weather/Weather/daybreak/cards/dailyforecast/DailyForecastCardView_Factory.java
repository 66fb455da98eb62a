/*
 * Produces DailyForecastCardView objects from a Context and the daily forecast presenter, both
 * read from providers only inside get(). create() wraps the two providers without resolving them,
 * and newInstance() serves callers that already hold both objects.
 */
package com.weather.Weather.daybreak.cards.dailyforecast;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyForecastCardView_Factory implements Factory<DailyForecastCardView> {
  private final Provider<Context> contextProvider;
  private final Provider<DailyForecastCardPresenter> presenterProvider;

  public DailyForecastCardView_Factory(Provider<Context> contextProvider, Provider<DailyForecastCardPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DailyForecastCardView get() {
    // Each view gets whatever presenterProvider returns at that moment, so two views share a
    // presenter only if that provider returns the same instance.
    return new DailyForecastCardView(contextProvider.get(), presenterProvider.get());
  }

  public static DailyForecastCardView_Factory create(Provider<Context> contextProvider, Provider<DailyForecastCardPresenter> presenterProvider) {
    return new DailyForecastCardView_Factory(contextProvider, presenterProvider);
  }

  public static DailyForecastCardView newInstance(Context context, DailyForecastCardPresenter presenter) {
    return new DailyForecastCardView(context, presenter);
  }
}
