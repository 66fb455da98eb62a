/*
 * Captures a tracker and a metric name so the start, end or hold trace message is built lazily
 * when invoke runs, with the selector naming which.
 */
package com.weather.helios.mobile.monitoring.web;

import kotlin.jvm.functions.Function0;

public final class WebAdMetricSupplier implements Function0 {
  public final int selector;

  public final WebAdMetricTracker tracker;

  public final String metricName;

  public WebAdMetricSupplier(WebAdMetricTracker tracker, String metricName, int selector) {
    this.selector = selector;
    this.tracker = tracker;
    this.metricName = metricName;
  }

  @Override
  public final Object invoke() {
    switch (this.selector) {
      case 0:
        return WebAdMetricTracker.startTraceMessage(tracker, metricName);
      case 1:
        return WebAdMetricTracker.endTraceMessage(tracker, metricName);
      // Selector 2 and any unlisted value build the hold message.
      default:
        return WebAdMetricTracker.holdTraceMessage(tracker, metricName);
    }
  }
}
