/*
 * Routes each Function1 call to one of three mapping helpers picked by the selector fixed at
 * construction, casting the argument to the type that helper takes.
 */
package com.weather.helios;

import com.google.android.gms.ads.AdSize;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AdParamsDispatcher implements Function1 {
  public final int selector;

  public AdParamsDispatcher(int selector) {
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (this.selector) {
      case 0:
        Map tp = (Map) arg;
        return AdParametersRepository$fetchAllAdParameters$targetingParameters$1$2$1.mapTargetingParameters(tp);
      case 1:
        AdSize it = (AdSize) arg;
        return AdParametersRepository.mapAdSize(it);
      // Every selector besides 0 and 1 ends here, so arg must then be a String.
      default:
        String it2 = (String) arg;
        return AdParametersRepositoryKt.prefixOf(it2);
    }
  }
}
