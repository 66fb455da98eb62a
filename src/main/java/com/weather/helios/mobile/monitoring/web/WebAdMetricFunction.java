/*
 * Adapts three WebAdMetricTracker helpers to Function1, picking one by selector and casting the
 * argument to a HeldEnd, a Trace or a List.
 */
package com.weather.helios.mobile.monitoring.web;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WebAdMetricFunction implements Function1 {
  public final int selector;

  public WebAdMetricFunction(int selector) {
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (this.selector) {
      case 0:
        WebAdMetricTracker.HeldEnd it = (WebAdMetricTracker.HeldEnd) arg;
        return WebAdMetricTracker.finishHeldEnd(it);
      case 1:
        WebAdMetricTracker.Trace it2 = (WebAdMetricTracker.Trace) arg;
        return WebAdMetricTracker$endWithMetric$2.traceNameOf(it2);
      // Selector 2 and any value other than 0 or 1 take this branch.
      default:
        List pointers = (List) arg;
        return WebAdMetricTracker.describePointers(pointers);
    }
  }
}
