/*
 * Fills the four injected fields of a TrendingConditionsFragment from Dagger providers. The
 * constructor or create keeps one provider per dependency. injectMembers then asks each provider
 * for a value and hands it to the matching static setter, which writes straight to the fragment's
 * field. Fields are set in a fixed order: presenter, data points adapter, gradient provider, then
 * scheduler provider. The static setters can also be called alone to set one field.
 */
package com.weather.android.daybreak.trending;

import com.weather.android.daybreak.DaybreakGradientProvider;
import com.weather.android.daybreak.cards.base.SchedulerProvider;
import com.weather.android.daybreak.trending.adapter.TrendingDataPointsAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrendingConditionsFragment_MembersInjector implements MembersInjector<TrendingConditionsFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call gets whatever instance the
   * provider returns at that moment.
   */
  private Provider<TrendingConditionsPresenter> presenterProvider;

  private Provider<TrendingDataPointsAdapter> trendingDataPointsAdapterProvider;

  private Provider<DaybreakGradientProvider> gradientProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  public TrendingConditionsFragment_MembersInjector(
      Provider<TrendingConditionsPresenter> presenterProvider,
      Provider<TrendingDataPointsAdapter> trendingDataPointsAdapterProvider,
      Provider<DaybreakGradientProvider> gradientProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.presenterProvider = presenterProvider;
    this.trendingDataPointsAdapterProvider = trendingDataPointsAdapterProvider;
    this.gradientProvider = gradientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<TrendingConditionsFragment> create(
      Provider<TrendingConditionsPresenter> presenterProvider,
      Provider<TrendingDataPointsAdapter> trendingDataPointsAdapterProvider,
      Provider<DaybreakGradientProvider> gradientProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TrendingConditionsFragment_MembersInjector(presenterProvider,
        trendingDataPointsAdapterProvider, gradientProvider, schedulerProvider);
  }

  /**
   * Calls get on every provider once per injected fragment. If a provider throws, injection stops
   * there and the fields after it stay unset.
   */
  @Override
  public void injectMembers(TrendingConditionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectTrendingDataPointsAdapter(instance, trendingDataPointsAdapterProvider.get());
    injectGradientProvider(instance, gradientProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Assigns the fragment's field directly, so that field must be visible to this package; a null
   * argument is stored as it is.
   */
  public static void injectPresenter(TrendingConditionsFragment instance,
      TrendingConditionsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTrendingDataPointsAdapter(TrendingConditionsFragment instance,
      TrendingDataPointsAdapter trendingDataPointsAdapter) {
    instance.trendingDataPointsAdapter = trendingDataPointsAdapter;
  }

  public static void injectGradientProvider(TrendingConditionsFragment instance,
      DaybreakGradientProvider gradientProvider) {
    instance.gradientProvider = gradientProvider;
  }

  public static void injectSchedulerProvider(TrendingConditionsFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
