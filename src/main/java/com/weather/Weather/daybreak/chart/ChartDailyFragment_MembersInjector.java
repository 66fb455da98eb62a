/*
 * Sets a ChartDailyFragment's presenterChart and localyticsHandler fields from two providers.
 * injectMembers sets the presenter first, then the handler. Each goes through a static setter that
 * can also be called on its own.
 */
package com.weather.Weather.daybreak.chart;

import com.weather.Weather.analytics.LocalyticsHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartDailyFragment_MembersInjector implements MembersInjector<ChartDailyFragment> {
  private final Provider<ChartDailyPresenter> presenterChartProvider;
  private final Provider<LocalyticsHandler> localyticsHandlerProvider;

  public ChartDailyFragment_MembersInjector(Provider<ChartDailyPresenter> presenterChartProvider,
      Provider<LocalyticsHandler> localyticsHandlerProvider) {
    this.presenterChartProvider = presenterChartProvider;
    this.localyticsHandlerProvider = localyticsHandlerProvider;
  }

  @Override
  public void injectMembers(ChartDailyFragment instance) {
    injectPresenterChart(instance, presenterChartProvider.get());
    injectLocalyticsHandler(instance, localyticsHandlerProvider.get());
  }

  /**
   * Writes the field directly, so presenterChart must be non-private and visible within this
   * package.
   */
  public static void injectPresenterChart(ChartDailyFragment instance,
      ChartDailyPresenter presenterChart) {
    instance.presenterChart = presenterChart;
  }

  /**
   * Like the presenter setter, this only assigns the field; whatever value is passed is stored.
   */
  public static void injectLocalyticsHandler(ChartDailyFragment instance,
      LocalyticsHandler localyticsHandler) {
    instance.localyticsHandler = localyticsHandler;
  }
}
