/*
 * Turns a FluStringProvider provider into FluMapProvider objects on demand. get() resolves the
 * string provider at call time and constructs a new map provider every time.
 */
package com.weather.Weather.daybreak.cards.watsonmoments.flu;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FluMapProvider_Factory implements Factory<FluMapProvider> {
  private final Provider<FluStringProvider> stringProvider;

  public FluMapProvider_Factory(Provider<FluStringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  /**
   * A new FluMapProvider is returned on each call. Its string provider comes from whatever the
   * stored provider yields at that moment.
   */
  @Override
  public FluMapProvider get() {
    return new FluMapProvider(stringProvider.get());
  }

  public static FluMapProvider_Factory create(Provider<FluStringProvider> stringProvider) {
    return new FluMapProvider_Factory(stringProvider);
  }

  public static FluMapProvider newInstance(FluStringProvider stringProvider) {
    return new FluMapProvider(stringProvider);
  }
}
