/*
 * Binds an extra argument and a selector, then on each invoke hands that argument plus the
 * incoming Map to one of two helpers.
 */
package com.weather.helios.adManager;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AdManagerCallbackFunction implements Function1 {
  public final int selector;

  public final Object argument;

  /**
   * argument must be a List for selector 0 and a Map for any other selector, or invoke throws
   * ClassCastException.
   */
  public AdManagerCallbackFunction(Object argument, int selector) {
    this.selector = selector;
    this.argument = argument;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (this.selector) {
      case 0:
        Map it = (Map) arg;
        return GoogleMobileAdsManager$initAdSdk$2$4.withNotReadyAdapterMessage((List) argument, it);
      default:
        Map it2 = (Map) arg;
        return HeliosAdListener$onAdFailedToLoad$3.mergeFailureAttributes((Map) argument, it2);
    }
  }
}
