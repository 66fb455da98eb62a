/*
 * Supplies AdReadyState through one shared stateless factory whose get builds a new AdReadyState
 * on every call.
 */
package com.weather.Weather.daybreak;

import dagger.internal.Factory;

public final class AdReadyState_Factory implements Factory<AdReadyState> {
  private static final AdReadyState_Factory INSTANCE = new AdReadyState_Factory();

  @Override
  public AdReadyState get() {
    return new AdReadyState();
  }

  public static Factory<AdReadyState> create() {
    return INSTANCE;
  }
}
