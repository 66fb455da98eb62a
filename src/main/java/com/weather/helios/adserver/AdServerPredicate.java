/*
 * Adapts a stored Function1 to java.util.function.Predicate: test passes the function and the
 * element to one of two applyFilter helpers chosen by selector.
 */
package com.weather.helios.adserver;

import com.weather.Weather.startup.workers.WorkerProfileFilter;
import com.weather.upsx.internal.repository.datastore.MainProfileDataStore;

import filters.AdServerFilter;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class AdServerPredicate implements Predicate {
  public final int selector;

  public final Function1 function;

  /**
   * function is cast inside each branch, so it must be an AdServerFilter for selector 0 and a
   * WorkerProfileFilter for any other value.
   */
  public AdServerPredicate(Function1 function, int selector) {
    this.selector = selector;
    this.function = function;
  }

  @Override
  public final boolean test(Object t) {
    switch (this.selector) {
      case 0:
        return MainAdServer.applyFilter((AdServerFilter) function, t);
      default:
        return MainProfileDataStore.applyFilter((WorkerProfileFilter) function, t);
    }
  }
}
