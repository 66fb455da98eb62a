/*
 * Sets a ChartHourlyFragment's presenterChart and localyticsHandler fields from two providers.
 * injectMembers sets the presenter first, then the handler. Each goes through a static setter that
 * can also be called on its own.
 */
package com.weather.Weather.daybreak.chart;

import com.weather.Weather.analytics.LocalyticsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartHourlyFragment_MembersInjector implements MembersInjector<ChartHourlyFragment> {
  private final Provider<ChartHourlyPresenter> presenterChartProvider;
  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  public ChartHourlyFragment_MembersInjector(Provider<ChartHourlyPresenter> presenterChartProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    this.presenterChartProvider = presenterChartProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
  }

  @Override
  public void injectMembers(ChartHourlyFragment instance) {
    injectPresenterChart(instance, presenterChartProvider.get());
    injectLocalyticsHandler(instance, localyticsHandlerProvider.get());
  }

  /**
   * Writes the field directly, so presenterChart must be non-private and visible within this
   * package.
   */
  public static void injectPresenterChart(ChartHourlyFragment instance,
      ChartHourlyPresenter presenterChart) {
    instance.presenterChart = presenterChart;
  }

  /**
   * Like the presenter setter, this only assigns the field; whatever value is passed is stored.
   */
  public static void injectLocalyticsHandler(ChartHourlyFragment instance,
      LocalyticsHandler localyticsHandler) {
    instance.localyticsHandler = localyticsHandler;
  }
}
